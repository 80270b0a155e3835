// Bare compile-only declarations of obfuscated library types (Firebase Remote Config component) for merged library code no job reaches.
package Q2

class c_2 {
    lateinit var g: N4.j_2

    fun a(): c_2 = throw UnsupportedOperationException()
}
