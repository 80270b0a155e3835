// Bare compile-only declarations of obfuscated library types (Firebase's app and its component runtime) for merged library code no job reaches.
package X3

class f_2 {
    lateinit var d: g_2

    fun a(): Unit = throw UnsupportedOperationException()

    companion object {
        @JvmStatic
        fun b(): f_2 = throw UnsupportedOperationException()
    }
}

interface g_2 {
    fun a(type: Class<*>): Any?
}
