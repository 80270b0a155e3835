/*
 * Sends each resultFlow value to WorkStateCollector kind 3, which adds a new template.
 */
package app.editor

internal suspend fun collectWorkNew(fragment: WorkFragment) {
    fragment.getWorkViewModel().resultFlow
        .collect(WorkStateCollector(fragment, 3))
}
