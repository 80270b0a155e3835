package app.editor

/**
 * Same pattern as observeFlowSuspend, with StateObserver mode 2 handling dataSource values.
 */
internal suspend fun CategoryDetailFragment.observeDownloadFlow() = templateViewModel.dataSource.collect(StateObserver(this, 2))
