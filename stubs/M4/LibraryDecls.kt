// Bare compile-only declarations of obfuscated library types (a Firebase component) for merged library code no job reaches.
package M4

interface n_2 {
    fun c(): Any?
}
