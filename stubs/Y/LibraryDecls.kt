// Bare compile-only declarations of obfuscated library types (androidx.core CompoundButtonCompat) for merged library code no job reaches.
package Y

import android.content.res.ColorStateList
import android.widget.CompoundButton

object b_2 {
    @JvmStatic
    fun a(button: CompoundButton): ColorStateList? = throw UnsupportedOperationException()

    @JvmStatic
    fun c(button: CompoundButton, tint: ColorStateList?): Unit = throw UnsupportedOperationException()
}
