// Bare compile-only declarations of obfuscated library types (Firebase executor qualifiers) for merged library code no job reaches.
package d4

annotation class a_2

annotation class b_2

annotation class c_2

annotation class d_2
