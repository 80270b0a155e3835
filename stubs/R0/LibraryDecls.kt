// Bare compile-only declarations of obfuscated library types (androidx.webkit internals; insets controller) for merged library code no job reaches.
package R0

import android.view.View

interface i_2

abstract class m_2 {
    abstract fun b(): Boolean

    companion object {
        lateinit var a: m_2
    }
}

class p_2(view: View, kind: Int)
