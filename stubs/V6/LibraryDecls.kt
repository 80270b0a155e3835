// Bare compile-only declarations of obfuscated library types (kotlin-reflect descriptors) for merged library code no job reaches.
package V6

interface w_2

interface L_2 : S6.v_2

interface M_2 : S6.v_2

interface V_2
