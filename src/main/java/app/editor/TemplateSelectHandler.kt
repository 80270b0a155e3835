package app.editor

import app.common.AppUtils
import base.BaseActivity
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.TemplateData

class TemplateSelectHandler(
    private val fragment: CategoryDetailFragment,
    val kind: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                with(fragment) {
                    val template = p1 as TemplateData
                    if (template.isPremium) {
                        settingsViewModel.value.postMessage(getString(R.string.video_show_not_loaded))
                    } else {
                        categoryViewModel.loadTemplateData(template)
                        parentFragmentManager.popBackStack()
                    }
                }

            }

            else -> {
                // A low rating (the dialog asks it for feedback) stays with the feedback; a high
                // one goes on to the store.
                if ((p2 as Int) <= 2) return
                fragment.context?.let { AppUtils.openAppStore(it as BaseActivity) }
            }
        }
    }
}
