// Bare compile-only declarations of obfuscated library types (kotlin-reflect binary-class annotation visitors) for merged library code no job reaches.
package k7

interface m_2

interface o_2 {
    fun D(classId: r7.b_2, source: X6.a_2): m_2?

    fun j()
}
