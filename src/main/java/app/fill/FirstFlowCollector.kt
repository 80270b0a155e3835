package app.fill

import com.norribex.coloringbook.ui.activity.FillActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends while collecting colorsFlow; each list goes to the recent-colours branch.
 */
fun firstFlowCollector(activity: FillActivity): suspend CoroutineScope.() -> Unit = {
    activity.templateViewModel.colorsFlow.collect(FillResultObserver(activity, 0))
}
