package app.coroutine

import V7.A_2
import V7.d0_2
import V7.y_2
import kotlin.coroutines.CoroutineContext

/**
 * close() does nothing when the context holds no element under y_2.c.
 */
class CancellableScope(val context: CoroutineContext): AutoCloseable, A_2 {

    override fun q(): CoroutineContext = this.context

    override fun close() {
        // Отменяет задачу контекста, если она есть
        context[y_2.c]?.a(null)
    }
}
