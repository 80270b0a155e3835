// Bare compile-only declarations of obfuscated library types (androidx.sqlite open helper and its factory) for merged library code no job reaches.
package E0

interface b_2 {
    fun i(configuration: A0.j_2): c_2
}

interface c_2
