// Bare compile-only declarations of obfuscated library types (Firebase DataTransport event, encoding, priority and transport) for merged library code no job reaches.
package e3

class a_2(payload: Any?, priority: c_2)

class b_2(name: String)

enum class c_2 {
    DEFAULT
}

interface e_2 {
    fun a(event: a_2, callback: Any?)
}
