// Bare compile-only declarations of obfuscated library types (Glide engine) for merged library code no job reaches.
package B1

class k(a: o_2?, b: A.c_2?)

interface o_2

abstract class n_2 {
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
}

class t_2(vararg args: Any?)

interface u_2

interface w_2
