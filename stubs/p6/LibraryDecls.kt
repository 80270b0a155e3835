// Bare compile-only declarations of obfuscated library types (Kotlin Lazy and lazy()) for merged library code no job reaches.
package p6

interface j_2 {
    val value: Any?
}

object k {
    @JvmStatic
    fun a(initializer: () -> Any?): j_2 = throw UnsupportedOperationException()
}
