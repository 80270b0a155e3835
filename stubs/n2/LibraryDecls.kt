// Bare compile-only declarations of obfuscated library types (Firebase Sessions settings) for merged library code no job reaches.
package n2

interface a_2
