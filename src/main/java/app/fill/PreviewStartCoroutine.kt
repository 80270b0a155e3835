/*
 * Runs the preview startup block each time the lifecycle reaches CREATED, cancelling it below
 * that, and suspends until the lifecycle is destroyed.
 */
package app.fill

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norribex.coloringbook.ui.activity.PreviewActivity
import kotlinx.coroutines.CoroutineScope

suspend fun PreviewStartCoroutine(activity: PreviewActivity) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED, PreviewStartupCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
}
