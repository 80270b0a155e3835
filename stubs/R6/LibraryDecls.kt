// Bare compile-only declarations of obfuscated library types (kotlin-reflect class resolver) for merged library code no job reaches.
package R6

abstract class p_2 {
    abstract fun f(descriptor: S6.f_2): f7.i_2?
}
