package app.fill

import com.norribex.coloringbook.ui.activity.FillActivity
import kotlinx.coroutines.CoroutineScope

// Collects the brush state of the activity; the flow never completes.
fun fillSecondFlowCollector(activity: FillActivity): suspend CoroutineScope.() -> Unit = {
    activity.brushViewModel.brushState.collect(FillFlowCollector(activity, 3))
}
