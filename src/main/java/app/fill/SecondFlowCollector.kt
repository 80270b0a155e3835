package app.fill

import com.norribex.coloringbook.ui.activity.FillActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Each IntArray from pixelFlow is drawn onto a copy of the activity's bitmap.
 */
fun secondFlowCollector(activity: FillActivity): suspend CoroutineScope.() -> Unit = {
    activity.templateViewModel.pixelFlow.collect(FillResultObserver(activity, 1))
}
