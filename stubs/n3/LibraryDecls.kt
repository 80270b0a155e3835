// Bare compile-only declarations of obfuscated library types (Firebase DataTransport uploader) for merged library code no job reaches.
package n3

class j_2(vararg args: Any?)
