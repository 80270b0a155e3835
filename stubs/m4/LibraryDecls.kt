// Bare compile-only declarations of obfuscated library types (Universal Image Loader logger) for merged library code no job reaches.
package m4

object e0_2 {
    fun m(e: Throwable?): Unit = throw UnsupportedOperationException()

    fun D(level: Int, t: Throwable?, message: String): Unit = throw UnsupportedOperationException()
}
