/*
 * Returns a block that starts FillStartupCoroutine whenever the activity reaches CREATED and
 * cancels it when the lifecycle falls below CREATED.
 */
package app.fill

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norribex.coloringbook.ui.activity.FillActivity
import kotlinx.coroutines.CoroutineScope

fun fillLifecycleCoroutine(activity: FillActivity): suspend CoroutineScope.() -> Unit = {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED, FillStartupCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
}
