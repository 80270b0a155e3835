package app.utils

import android.view.View
import extensions.setSafeClickListener

fun View.setAdClickListener(action: (View) -> Unit) = setSafeClickListener(action)

fun View.setOnSafeClickListener(action: (View) -> Unit) = setSafeClickListener(action)

object AdUtils {
    fun setSafeClick(view: View, action: (View) -> Unit) = view.setSafeClickListener(action)
}
