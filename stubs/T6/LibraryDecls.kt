// Bare compile-only declarations of obfuscated library types (kotlin-reflect annotations) for merged library code no job reaches.
package T6

interface h_2
