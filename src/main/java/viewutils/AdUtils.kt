package viewutils

import android.app.Activity
import android.view.View
import extensions.applyEdgeToEdge
import extensions.setSafeClickListener

object AdUtils {
    fun setOnSingleClickListener(view: View, action: (View) -> Unit) = view.setSafeClickListener(action)

    fun enableEdgeToEdge(root: View, activity: Activity) = root.applyEdgeToEdge(activity)
}
