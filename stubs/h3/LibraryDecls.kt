// Bare compile-only declarations of obfuscated library types (Firebase DataTransport component graph and transport factory) for merged library code no job reaches.
package h3

class j_2 {
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
    @JvmField var h: Any? = null
}

object m_2 {
    lateinit var a: Any
}

interface p_2 {
    fun a(name: String, encoding: e3.b_2, transformer: Any?): e3.e_2
}

class s_2(vararg args: Any?)
