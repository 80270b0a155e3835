// Bare compile-only declarations of obfuscated library types (Glide executor) for merged library code no job reaches.
package E1

interface d_2
