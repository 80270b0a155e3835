// Bare compile-only declarations of obfuscated library types (kotlinx.coroutines continuation and executor dispatcher) for merged library code no job reaches.
package V7

import kotlin.coroutines.Continuation

interface f_2 : Continuation<Any?>

class W_2(executor: Any?)
