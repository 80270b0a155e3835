// Bare compile-only declarations of obfuscated library types (Glide) for merged library code no job reaches.
package A

interface c_2
