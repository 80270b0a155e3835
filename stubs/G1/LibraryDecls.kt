// Bare compile-only declarations of obfuscated library types (Glide model loader) for merged library code no job reaches.
package G1

class a_2(factory: L4.c_2?) : F1.t_2
