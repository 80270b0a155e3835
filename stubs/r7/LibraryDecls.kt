// Bare compile-only declarations of obfuscated library types (kotlin-reflect class id and name) for merged library code no job reaches.
package r7

interface b_2 {
    fun g(): Any?
}

interface f_2
