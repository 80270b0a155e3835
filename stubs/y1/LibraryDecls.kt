// Bare compile-only declarations of obfuscated library types (Glide gif header parser) for merged library code no job reaches.
package y1

abstract class c_2 {
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
}
