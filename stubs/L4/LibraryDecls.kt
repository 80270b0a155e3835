// Bare compile-only declarations of obfuscated library types (R8-merged webkit port and Glide factory) for merged library code no job reaches.
package L4

class c_2 {
    @JvmField var c: Any? = null

    constructor(kind: Int)

    constructor(kind: Int, flag: Boolean)
}
