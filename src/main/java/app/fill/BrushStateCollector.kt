package app.fill

import com.norribex.coloringbook.ui.activity.BrushActivity

/**
 * Suspends for as long as colorDao is collected; each value goes to BrushStateHandler kind 6.
 */
suspend fun brushStateCollector(activity: BrushActivity) {
    activity.colorViewModel.colorDao.collect(BrushStateHandler(activity, 6))
}
