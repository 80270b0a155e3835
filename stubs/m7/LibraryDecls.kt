// Bare compile-only declarations of obfuscated library types (kotlin-reflect ProtoBuf function) for merged library code no job reaches.
package m7

interface y_2
