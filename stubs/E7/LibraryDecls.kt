// Bare compile-only declarations of obfuscated library types (kotlin-reflect deserialization) for merged library code no job reaches.
package E7

interface f_2

interface g_2 {
    fun f(classId: r7.b_2): f_2?
}

interface u_2 {
    fun e(function: m7.y_2): Any?
}
