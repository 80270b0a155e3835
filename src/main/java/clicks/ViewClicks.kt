package clicks

import android.view.View
import extensions.setSafeClickListener

fun View.setClickAction(action: (View) -> Unit) = setSafeClickListener(action)
