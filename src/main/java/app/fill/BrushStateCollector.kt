package app.fill

import com.norribex.coloringbook.ui.activity.BrushActivity

/**
 * Suspends for as long as showGuideBrushFlow is collected; each value goes to BrushStateHandler kind 6.
 */
suspend fun brushStateCollector(activity: BrushActivity) {
    activity.colorViewModel.showGuideBrushFlow.collect(BrushStateHandler(activity, 6))
}
