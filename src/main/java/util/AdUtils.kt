package util

import android.view.View
import extensions.setSafeClickListener

object AdUtils {
    fun setOnClick(view: View, action: (View) -> Unit) = view.setSafeClickListener(action)
}
