package app.message

import android.app.Activity
import android.view.View
import android.widget.Toast

/** Shows [message] to the user of [activity], unless the screen is already gone. */
fun showMessage(view: View, message: String, activity: Activity) {
    if (activity.isFinishing || activity.isDestroyed || !view.isAttachedToWindow) return
    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
}

/** Shows the message when run, e.g. posted with a delay; [kind] is always 2 here. */
class ShowMessageRunnable(
    private val view: View,
    private val message: String,
    private val activity: Activity,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : Runnable {
    override fun run() = showMessage(view, message, activity)
}
