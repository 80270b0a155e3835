/*
 * Collects the category list flow into a kind-0 observer until the coroutine is cancelled.
 */
package app.editor

object CategoryCollector {
    suspend fun collect(fragment: TemplateFragment) {
        fragment.categoryViewModel.appListState.collect(TemplateObserver(fragment, 0))
    }
}
