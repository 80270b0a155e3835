// Bare compile-only declarations of obfuscated library types (kotlin-reflect storage manager and lock) for merged library code no job reaches.
package H7

interface o_2

interface l

interface n_2 {
    fun lock()

    fun unlock()
}
