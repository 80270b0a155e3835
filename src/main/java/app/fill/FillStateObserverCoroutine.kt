/*
 * Returns a block that passes every showGuideFillFlow value to a FillResultObserver built with 4
 * until cancelled.
 */
package app.fill

import app.lanlezo.ui.ContentViewModel
import com.norribex.coloringbook.ui.activity.FillActivity
import kotlinx.coroutines.CoroutineScope

fun fillStateObserverCoroutine(activity: FillActivity): suspend CoroutineScope.() -> Unit = {
    activity.paintViewModel.value.showGuideFillFlow.collect(FillResultObserver(activity, 4))
}
