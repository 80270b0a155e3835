package app.editor

/**
 * Suspends for as long as toolFlow is collected; StateObserver mode 1 handles each value.
 */
internal suspend fun CategoryDetailFragment.observeFlowSuspend(): Unit = templateViewModel.toolFlow.collect(StateObserver(this, 1))
