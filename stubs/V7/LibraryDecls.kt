// Bare compile-only declarations of obfuscated library types (kotlinx.coroutines executor dispatcher) for merged library code no job reaches.
package V7

class W_2(executor: Any?)
