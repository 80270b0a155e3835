// Bare compile-only declarations of obfuscated library types (CoordinatorLayout layout params) for merged library code no job reaches.
package E

import android.view.ViewGroup

abstract class e_2 : ViewGroup.LayoutParams(0, 0) {
    @JvmField var a: Any? = null
}
