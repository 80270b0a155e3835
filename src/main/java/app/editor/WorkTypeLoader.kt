/*
 * Picks the list from the TYPE argument: categories use kind 0 and work uses kind 1; any other or
 * missing type collects nothing and returns at once.
 */
package app.editor

import com.norribex.coloringbook.R

internal suspend fun loadWorkTypes(fragment: WorkFragment) {
    when (fragment.arguments?.getString("TYPE")) {
        fragment.getString(R.string.categories) -> {
            fragment.getWorkViewModel().categoriesState
                .collect(WorkStateCollector(fragment, 0))
        }
        fragment.getString(R.string.label_work) -> {
            fragment.getWorkViewModel().templatesState
                .collect(WorkStateCollector(fragment, 1))
        }
    }
}
