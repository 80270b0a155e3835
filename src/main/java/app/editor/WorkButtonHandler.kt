/*
 * Handles a PreviewTemplateFragment button by its type: 0 closes the screen, 1 selects fill mode,
 * 2 selects brush mode, and any other value starts painting through proceedToPaint.
 */
package app.editor

import android.view.View
import com.norribex.coloringbook.data.model.ColoringData

class WorkButtonHandler(fragment: PreviewTemplateFragment, type: Int) : Function1<View, Unit> {

    private val type = type
    private val fragment = fragment

    override fun invoke(view: View) {
        when (type) {
            0 -> {
                fragment.parentFragmentManager.popBackStack()
            }
            1 -> {
                fragment.updateButtons(
                    fill = true,
                    brush = false
                )
            }
            2 -> {
                fragment.updateButtons(
                    fill = false,
                    brush = true
                )
            }
            else -> {
                fragment.proceedToPaint()
            }
        }
    }
}
