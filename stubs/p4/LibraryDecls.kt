// Bare compile-only declarations of obfuscated library types (Firebase component container) for merged library code no job reaches.
package p4

interface b_2 {
    fun b(qualified: e4.q_2): Any?
}
