// Bare compile-only declarations of obfuscated library types (Picasso LRU cache) for merged library code no job reaches.
package R5

object K_2 {
    lateinit var a: Any
}

class p_2(maxSize: Int)
