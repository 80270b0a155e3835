/*
 * Collects the result flow of saved work into the observer's saved-work branch.
 */
package app.editor

object WorkCollector {
    suspend fun collect(fragment: TemplateFragment) {
        fragment.templateViewModel.resultFlow.collect(TemplateObserver(fragment, 2))
    }
}
