package app.extensions

import android.view.View
import extensions.setSafeClickListener as safeClick

fun View.setSafeClickListener(action: (View) -> Unit) = safeClick(action)
