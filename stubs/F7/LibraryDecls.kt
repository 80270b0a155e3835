// Bare compile-only declarations of obfuscated library types (kotlin-reflect package fragment) for merged library code no job reaches.
package F7

abstract class d_2 {
    lateinit var m: E7.g_2
}
