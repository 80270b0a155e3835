package app.fill

import com.norribex.coloringbook.ui.activity.FillActivity

/**
 * Suspends while collecting imagesFlow; each list goes to the recent-colours branch.
 */
suspend fun firstFlowCollector(activity: FillActivity) {
    activity.templateViewModel.imagesFlow.collect(FillResultObserver(activity, 0))
}
