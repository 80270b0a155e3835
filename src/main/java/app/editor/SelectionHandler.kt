/*
 * Turns a list item click into an action chosen by type. Type 0 records the clicked palette
 * position on a ColorPickerFragment. Any other type stores a copy of the tapped template and its
 * position on a WorkFragment, then opens a TemplateDialogFragment wired with callbacks for each of
 * its buttons. The casts throw ClassCastException when the fragment or the arguments are not of
 * the expected types.
 */
package app.editor

import android.util.Log
import androidx.core.os.bundleOf
import app.dialogs.TemplateDialogFragment
import base.BaseFragment
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.ColorTable
import com.norribex.coloringbook.data.model.TemplateData

class SelectionHandler(fragment: BaseFragment, type: Int) : Function2<Any?, Any?, Unit> {

    private val type = type
    private val fragment = fragment

    override fun invoke(template: Any?, position: Any?) {
        when (type) {
            0 -> {
                template as ColorTable
                fragment as ColorPickerFragment
                fragment.selectedPosition = position as Int
            }
            else -> {
                fragment as WorkFragment
                template as TemplateData
                position as Int
                Log.d("WorkFragment", "initListener: $position $template")
                // copy() makes a new instance, so selectedTemplate is not the same object as the
                // tapped list item.
                fragment.selectedTemplate = template.copy()
                fragment.changedPosition = position
                fragment.selectedTemplate?.let { data ->
                    val isFill = fragment.arguments?.getString("TYPE") == fragment.getString(R.string.fill_cover)
                    val dialog = TemplateDialogFragment()
                    // The dialog's buttons: imgCancel shares, imgConfirm copies, onResult follows the
                    // reset warning's OK and onReset the delete confirmation.
                    dialog.onCancel = TemplateActionCallback(0, fragment, data)
                    dialog.onConfirm = TemplateActionCallback(1, fragment, data)
                    dialog.onResult = TemplateActionCallback(2, fragment, data)
                    // The reset action is the only callback that receives the clicked list
                    // position.
                    dialog.onReset = RemoveTemplateAction(position, fragment, data)
                    dialog.onDownload = TemplateActionCallback(3, fragment, data)
                    dialog.onColor = TemplateActionCallback(4, fragment, data)
                    dialog.arguments = bundleOf("IS_FILL" to isFill, "TEMPLATE_DATA" to data)
                    if (!dialog.isAdded || !dialog.isVisible)
                        dialog.show(fragment.childFragmentManager, "WorkDialog")
                }
            }
        }

    }
}
