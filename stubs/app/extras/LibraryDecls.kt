// Bare compile-only declarations of obfuscated library types (androidx.lifecycle CreationExtras, its key and Empty) for merged library code no job reaches.
package app.extras

abstract class c_2 {
    @JvmField val a: MutableMap<b_2, Any?> = LinkedHashMap()
}

interface b_2

object a_2 {
    lateinit var b: c_2
}
