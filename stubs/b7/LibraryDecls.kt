// Bare compile-only declarations of obfuscated library types (kotlin-reflect class ids) for merged library code no job reaches.
package b7

object x_2 {
    lateinit var b: Any
}
