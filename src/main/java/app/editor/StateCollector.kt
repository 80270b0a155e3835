/*
 * Collects the image state flow into the observer's removed-image branch.
 */
package app.editor

object StateCollector {
    suspend fun collect(fragment: TemplateFragment) {
        fragment.templateViewModel.imageState.collect(TemplateObserver(fragment, 3))
    }
}
