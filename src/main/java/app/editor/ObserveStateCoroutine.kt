/*
 * Suspends collecting the category mode flow into a kind-0 StateObserver.
 */
package app.editor

suspend fun CategoryDetailFragment.observeState() {
    categoryViewModel.modeFlow.collect(StateObserver(this, 0))
}
