// Bare compile-only declaration of an obfuscated library type (Material colour helpers merged into a Glide-named class) for merged library code no job reaches.
package com.bumptech.glide

import android.view.View

object d_2 {
    @JvmStatic
    fun z(attr: Int, view: View): Int = throw UnsupportedOperationException()

    @JvmStatic
    fun J(alpha: Float, background: Int, foreground: Int): Int = throw UnsupportedOperationException()
}
