// Bare compile-only declarations of obfuscated library types (kotlin-reflect function descriptor) for merged library code no job reaches.
package K7

interface b_2 : S6.v_2
