/*
 * Handles two kinds of list clicks for TemplateFragment, with the mode chosen by type. A category
 * item selects that category. A template item is either loaded or, if premium, diverted to the
 * premium flow.
 */
package app.editor

import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.CategoryConfig
import com.norribex.coloringbook.data.model.TemplateData

class CategoryCallback(val fragment: TemplateFragment, val type: Int) : Function2<Any?, Any?, Unit> {

    override operator fun invoke(p1: Any?, p2: Any?): Unit {
        when (type) {
            0 -> {
                val category = p1 as CategoryConfig
                fragment.selectCategory(category)
            }
            else -> {
                val template = p1 as TemplateData
                // Premium templates are never passed to loadTemplateData. Instead the premium
                // title string goes to categoryViewModel.load.
                if (template.isPremium) {
                    fragment.categoryViewModel.load(fragment.getString(R.string.premium_title))
                } else {
                    fragment.templateViewModel.loadTemplateData(template)
                }
            }
        }
    }
}
