// Bare compile-only declarations of obfuscated library types (Lottie file extension; CoordinatorLayout's last insets and status-bar flag) for merged library code no job reaches.
package app.cache

import androidx.coordinatorlayout.widget.CoordinatorLayout

abstract class b_2 {
    lateinit var b: String
}

var CoordinatorLayout.p: S.z0_2?
    get() = throw UnsupportedOperationException()
    set(value) = throw UnsupportedOperationException()

var CoordinatorLayout.q: Boolean
    get() = throw UnsupportedOperationException()
    set(value) = throw UnsupportedOperationException()
