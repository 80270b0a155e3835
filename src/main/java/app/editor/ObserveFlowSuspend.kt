package app.editor

/**
 * Suspends for as long as toolState is collected; StateObserver mode 1 handles each value.
 */
internal suspend fun CategoryDetailFragment.observeFlowSuspend(): Unit = templateViewModel.toolState.collect(StateObserver(this, 1))
