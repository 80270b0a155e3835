// Bare compile-only declarations of obfuscated library types (R8 string-concatenation helper) for merged library code no job reaches.
package u0

object a_2 {
    fun j(a: String, b: String): String = throw UnsupportedOperationException()

    fun k(a: String, b: String, c: String): String = throw UnsupportedOperationException()
}
