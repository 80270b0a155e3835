// Bare compile-only declarations of obfuscated library types (androidx.core content info, window insets and their controller) for merged library code no job reaches.
package S

import android.content.ClipData
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController

interface e_2 {
    fun D(): Int

    fun g(): Int

    fun r(): ContentInfo

    fun s(): ClipData
}

class z_2(view: View?, kind: Int) {
    @JvmField var d: View? = null
    @JvmField var f: WindowInsetsController? = null
}

interface u_2 {
    fun u(view: View?, insets: z0_2?): z0_2?
}

abstract class x0_2 {
    abstract fun m(): Boolean
}

abstract class z0_2 {
    lateinit var a: x0_2

    abstract fun a(): Int

    abstract fun b(): Int

    abstract fun c(): Int

    abstract fun d(): Int
}

object V_2 {
    lateinit var a: Any
}
