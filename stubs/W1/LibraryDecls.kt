// Bare compile-only declarations of obfuscated library types (Glide factory pool) for merged library code no job reaches.
package W1

interface a_2 {
    fun e(): Any
}
