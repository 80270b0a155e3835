// Bare compile-only declarations of obfuscated library types (Firebase provider) for merged library code no job reaches.
package D4

interface b_2 {
    fun get(): Any
}
