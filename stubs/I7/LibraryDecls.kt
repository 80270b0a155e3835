// Bare compile-only declarations of obfuscated library types (kotlin-reflect type) for merged library code no job reaches.
package I7

interface z_2 {
    fun E0(): z_2

    fun o(): S6.f_2?

    fun p(): Collection<z_2>
}
