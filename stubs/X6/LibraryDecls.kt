// Bare compile-only declarations of obfuscated library types (kotlin-reflect source element) for merged library code no job reaches.
package X6

interface a_2
