// Bare compile-only declarations of obfuscated library types (callBy argument map of a kotlin.reflect copy) for merged library code no job reaches.
package Q5

interface b_2
