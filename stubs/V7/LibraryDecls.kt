// Bare compile-only declarations of obfuscated library types (kotlinx.coroutines scope, job, continuation and executor dispatcher) for merged library code no job reaches.
package V7

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

interface A_2 {
    fun q(): CoroutineContext
}

interface d0_2 : CoroutineContext.Element {
    fun a(cause: CancellationException?)
}

interface f_2 : Continuation<Any?>

class W_2(executor: Any?)

object y_2 {
    lateinit var c: CoroutineContext.Key<d0_2>
}
