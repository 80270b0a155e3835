/*
 * Collects the template mode flow into the observer's template-state branch.
 */
package app.editor

object TemplateCollector {
    suspend fun collect(fragment: TemplateFragment) {
        fragment.templateViewModel.modeFlow.collect(TemplateObserver(fragment, 1))
    }
}
