package app.fill

import com.norribex.coloringbook.ui.activity.FillActivity
import kotlinx.coroutines.CoroutineScope

// Collects the save state of the activity; the flow never completes.
fun fillSecondFlowCollector(activity: FillActivity): suspend CoroutineScope.() -> Unit = {
    activity.fillViewModel.selectionFlow.collect(FillResultObserver(activity, 3))
}
