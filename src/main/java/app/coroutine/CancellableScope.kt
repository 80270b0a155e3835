package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * close() does nothing when the context holds no Job.
 */
class CancellableScope(val context: CoroutineContext): AutoCloseable, CoroutineScope {

    override val coroutineContext: CoroutineContext get() = this.context

    override fun close() {
        // Cancels the context's job, if it has one.
        context[Job]?.cancel(null)
    }
}
