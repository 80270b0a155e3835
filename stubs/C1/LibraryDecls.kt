// Bare compile-only declarations of obfuscated library types (Glide array pool) for merged library code no job reaches.
package C1

interface g_2 {
    fun c(type: Class<*>, size: Int): Any

    fun g(array: Any)
}
