// Bare compile-only declarations of obfuscated library types (Glide supplier; gif decoder pool) for merged library code no job reaches.
package V1

interface h_2 {
    fun get(): Any?
}

object o_2 {
    lateinit var a: Any
}
