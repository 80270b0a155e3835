// Bare compile-only declarations of obfuscated library types (Dagger double-check provider) for merged library code no job reaches.
package j3

object a_2 {
    fun a(provider: Any?): Any = throw UnsupportedOperationException()
}
