// Bare compile-only declarations of obfuscated library types (Universal Image Loader URI scheme) for merged library code no job reaches.
package J5

enum class a_2 {
    ;

    companion object {
        fun b(uri: String?): a_2 = throw UnsupportedOperationException()
    }
}
