// Bare compile-only declarations of obfuscated library types (Retrofit call, callback, converter and response; an R8-merged Runnable) for merged library code no job reaches.
package E8

import java.lang.reflect.Method

abstract class c_2 {
    lateinit var e: Map<Class<*>, Any?>

    abstract fun request(): c_2
}

interface f_2 {
    fun onResponse(call: c_2, response: T_2)

    fun onFailure(call: c_2, t: Throwable)
}

interface l {
    fun convert(value: Any?): Any?
}

abstract class r_2 {
    lateinit var a: Method
}

abstract class T_2 {
    lateinit var a: T_2
    @JvmField var b: Any? = null

    abstract fun g(): Boolean
}

class p_2(response: T_2) : RuntimeException()

class m_2(a: Any?, b: Any?, c: Any?, kind: Int) : Runnable {
    override fun run(): Unit = throw UnsupportedOperationException()
}
