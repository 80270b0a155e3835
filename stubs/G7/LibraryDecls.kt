// Bare compile-only declarations of obfuscated library types (kotlin-reflect descriptor) for merged library code no job reaches.
package G7

interface w_2
