// Bare compile-only declarations of obfuscated library types (Firebase DataTransport factories) for merged library code no job reaches.
package i3

class e_2(a: Any?, kind: Int)

class g_2(a: Any?, b: Any?)
