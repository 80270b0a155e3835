package app.fill

import com.norribex.coloringbook.ui.activity.FillActivity
import kotlinx.coroutines.CoroutineScope

// Collects the palette index the picker posts; the flow never completes.
fun fillFirstFlowCollector(activity: FillActivity): suspend CoroutineScope.() -> Unit = {
    activity.templateViewModel.indexFlow.collect(FillResultObserver(activity, 2))
}
