// Bare compile-only declarations of obfuscated library types (Firebase DataTransport factories and scheduler) for merged library code no job reaches.
package m3

class c_2 {
    constructor()

    constructor(a: Any?, kind: Int)
}

class d_2(vararg args: Any?)
