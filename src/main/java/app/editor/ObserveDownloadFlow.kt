package app.editor

/**
 * Same pattern as observeFlowSuspend, with StateObserver mode 2 handling finishWorkTimesFlow values.
 */
internal suspend fun CategoryDetailFragment.observeDownloadFlow() = templateViewModel.finishWorkTimesFlow.collect(StateObserver(this, 2))
