// Bare compile-only declarations of obfuscated library types (emoji2 loader callback and R8-merged static helpers) for merged library code no job reaches.
package D8

abstract class b_2 {
    companion object {
        fun w(type: Class<*>, handler: Any?): Any = throw UnsupportedOperationException()

        fun x0(provider: S6.I_2, fqName: Any?): Any = throw UnsupportedOperationException()
    }
}
