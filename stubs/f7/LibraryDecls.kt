// Bare compile-only declarations of obfuscated library types (kotlin-reflect class data) for merged library code no job reaches.
package f7

interface i_2
