package app.fill

import com.norribex.coloringbook.ui.activity.FillActivity

/**
 * Each IntArray from colorsFlow is drawn onto a copy of the activity's bitmap.
 */
suspend fun secondFlowCollector(activity: FillActivity) {
    activity.templateViewModel.colorsFlow.collect(FillResultObserver(activity, 1))
}
