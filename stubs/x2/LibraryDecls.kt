// Bare compile-only declarations of obfuscated library types (merged library interface) for merged library code no job reaches.
package x2

interface b_2
