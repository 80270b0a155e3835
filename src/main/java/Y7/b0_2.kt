package Y7

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The name the Java coroutine bodies in app.lanlezo.ui give kotlinx's MutableStateFlow: a real
 * MutableStateFlow that also takes their two setter calls, j(value) and k(expected, value), both
 * of which set the value.
 */
class b0_2<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    fun j(value: T) {
        this.value = value
    }

    @Suppress("UNUSED_PARAMETER")
    fun k(expected: Any?, value: T) {
        this.value = value
    }
}
