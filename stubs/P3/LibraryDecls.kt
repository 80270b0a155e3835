// Bare compile-only declarations of obfuscated library types (Material snackbar) for merged library code no job reaches.
package P3

abstract class g_2 {
    @JvmField var m: Int = 0
    @JvmField var n: Int = 0
    @JvmField var o: Int = 0

    abstract fun a(event: Int)

    abstract fun e()
}
