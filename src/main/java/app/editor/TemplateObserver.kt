/*
 * Applies values from the fragment's flows to its lists, cache and adapters. Each branch casts the
 * value without checking it, so a value of the wrong type throws ClassCastException. Template
 * results are tagged with a category name, and they only reach the grid and cache if that name is
 * still the selected one. The saved-work and removed-image branches find rows by name in the
 * cached list and use the cached index as the adapter position. This assumes the adapter shows
 * that cached list in the same order. Any kind other than 0, 1 or 2 falls through to the
 * removed-image branch.
 */
package app.editor

import android.util.Log
import android.view.View
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.CategoryConfig
import com.norribex.coloringbook.data.model.Empty
import com.norribex.coloringbook.data.model.IdleState
import com.norribex.coloringbook.data.model.LoadedState
import com.norribex.coloringbook.data.model.TemplateData
import com.norribex.coloringbook.data.model.TemplateState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the flows observed by [TemplateFragment]; [kind] selects the flow:
 * 0 the category list, 1 the template state, 2 newly saved work, 3 a removed image.
 */
class TemplateObserver(
    private val fragment: TemplateFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // category list
            0 -> {
                val list = value as List<CategoryConfig>
                // An empty list is ignored, so the previous categories and selection stay in
                // place.
                if (list.isNotEmpty()) {
                    fragment.categories.clear()
                    fragment.categories.addAll(list)
                    fragment.categoryAdapter?.apply { items.clear(); items.addAll(list); notifyDataSetChanged() }

                    // The first category is loaded and selected directly, without going through
                    // selectCategory, so the cache is not consulted.
                    fragment.templateViewModel.loadCategory(list.first())
                    fragment.selectedCategory = list.first()

                    // The index positions are found by comparing against localized names. For
                    // example, if "all" is at 0 and "default" is at 2, then allIndex becomes 0 and
                    // defaultIndex becomes 2.
                    fragment.categories.forEachIndexed { index, category ->
                        when (category.name) {
                            fragment.getString(R.string.all) -> fragment.allIndex = index
                            fragment.getString(R.string.defaut) -> fragment.defaultIndex = index
                        }
                    }
                }
            }

            // templates loaded for a category
            1 -> {
                when (val value = value as TemplateState) {
                    is LoadedState -> {
                        // A result for a category other than the selected one is not cached.
                        // Instead, the selected category is requested again.
                        if (value.pair.first == fragment.selectedCategory?.name) {
                            fragment.binding.rcvTemplate.visibility = View.VISIBLE

                            fragment.templatesByCategory[fragment.selectedCategory?.name ?: ""] =
                                value.pair.second

                            fragment.templateAdapter?.setItems(value.pair.second)
                        } else {
                            // the loaded list belongs to another category, load the selected one again
                            fragment.selectedCategory?.let {
                                fragment.templateViewModel.loadCategory(it)
                            }
                        }
                    }

                    // Empty and idle states leave the grid unchanged.
                    Empty, IdleState -> {}
                }
            }

            // newly saved work
            2 -> {
                val templateResult = value as Pair<TemplateData, Boolean?>?
                val templateData = templateResult?.first
                Log.d("TemplateFragment", "observeWorkNew: $templateResult")

                // Saved work only updates the grid when it belongs to the selected category.
                if (templateData != null && fragment.selectedCategory?.name == templateData.category) {
                    val list = fragment.templatesByCategory[templateData.category]
                    if (list != null) {
                        // The cache index is used as the adapter position. For example, if "rose"
                        // is at cache index 3, adapter item 3 gets the new path and rows from 3
                        // onward are rebound.
                        for (i in list.indices) {
                            if (list[i].name == templateData.name) {
                                fragment.templateAdapter?.apply {
                                    (items.getOrNull(i) as TemplateData?)?.urlLocal = templateData.urlLocal
                                    notifyItemChanged(i)
                                    notifyItemRangeChanged(i, items.size)
                                }
                                // Only the first template with a matching name is updated.
                                break
                            }
                        }
                    }
                }
            }

            // removed image
            else -> {
                val imageStateResult = value as TemplateData?
                if (imageStateResult != null) {
                    val list = fragment.templatesByCategory[imageStateResult.category]
                    if (list != null) {
                        for (i in list.indices) {
                            if (list[i].name == imageStateResult.name) {
                                // Clearing urlLocal edits the cached item in place.
                                list[i].urlLocal = ""
                                fragment.templateAdapter?.apply {
                                    notifyItemChanged(i)
                                    // Every row from 0 onward is rebound, not only the changed
                                    // one.
                                    notifyItemRangeChanged(0, items.size)
                                }
                                // After a match is handled, null is passed back to the view model.
                                fragment.templateViewModel.deleteTemplate(null)
                                break
                            }
                        }
                    }
                }
            }
        }
    }
}
