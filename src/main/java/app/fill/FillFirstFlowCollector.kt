package app.fill

import com.norribex.coloringbook.ui.activity.FillActivity
import kotlinx.coroutines.CoroutineScope

// Collects the fill state of the activity; the flow never completes.
fun fillFirstFlowCollector(activity: FillActivity): suspend CoroutineScope.() -> Unit = {
    activity.fillViewModel.fillState.collect(FillFlowCollector(activity, 2))
}
