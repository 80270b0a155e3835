// Bare compile-only declarations of obfuscated library types (kotlin-reflect callables) for merged library code no job reaches.
package M6

interface G_2

class I_2(container: G_2, descriptor: Any?)

class K_2(container: G_2, descriptor: S6.P_2)

class M_2(container: G_2, descriptor: S6.P_2)

class O_2(container: G_2, descriptor: S6.P_2)

class a0_2(container: G_2, descriptor: S6.P_2)

class d0_2(container: G_2, descriptor: S6.P_2)

class g0_2(container: G_2, descriptor: S6.P_2)

class u0_2(message: String) : RuntimeException(message)
