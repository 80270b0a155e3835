/*
 * Routes each selectionFlow value to WorkStateCollector kind 2, which reads save states.
 */
package app.editor

internal suspend fun collectWorkEvents(fragment: WorkFragment) {
    fragment.getWorkViewModel().selectionFlow
        .collect(WorkStateCollector(fragment, 2))
}
