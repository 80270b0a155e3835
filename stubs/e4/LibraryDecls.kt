// Bare compile-only declarations of obfuscated library types (Firebase component factory and qualified key) for merged library code no job reaches.
package e4

interface d_2 {
    fun d(container: p4.b_2): Any?
}

class q_2(qualifier: Class<*>, type: Class<*>)
