// Bare compile-only declarations of obfuscated library types (Kotlin boolean ref) for merged library code no job reaches.
package D6

abstract class C_2 {
    @JvmField var b: Boolean = false
}
