/*
 * Runs brushStartup each time the activity's lifecycle reaches CREATED and cancels it when the
 * lifecycle drops below CREATED. brushStartup casts a BrushStartupCoroutine to a suspend block and
 * invokes it in that scope.
 */
package app.fill

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norribex.coloringbook.ui.activity.BrushActivity
import kotlinx.coroutines.CoroutineScope

suspend fun brushLifecycleCollector(activity: BrushActivity) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        brushStartup(activity)
    }
}

/**
 * BrushStartupCoroutine run in this scope: it launches the screen's collectors there.
 */
@Suppress("UNCHECKED_CAST")
suspend fun CoroutineScope.brushStartup(activity: BrushActivity) {
    val body: Any = BrushStartupCoroutine(activity, null)
    (body as suspend CoroutineScope.() -> Unit).invoke(this)
}
