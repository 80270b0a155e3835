/*
 * Removes one saved work from the work list, switches to the empty layout when nothing is left,
 * and then asks the work view model to delete it. The list update and the empty-state check both
 * go through the owner's adapter, so nothing changes on screen when the adapter is null. The
 * deletion request is still sent in that case.
 */
package app.editor

import android.view.View
import com.norribex.coloringbook.data.model.TemplateData

class RemoveTemplateAction(
    private val position: Int, private val owner: WorkFragment, private val template: TemplateData,
) : () -> Unit {
    override fun invoke() {
        owner.adapter?.apply {
            // An out-of-range position is skipped rather than throwing. For example, position 4 in
            // a 3-item list does nothing.
            if (items.getOrNull(position) != null) {
                items.removeAt(position)
                notifyItemRemoved(position)
                // Rows from the removed position onward are rebound so they pick up their new
                // positions. With 5 items, removing position 2 leaves 4 and rebinds from 2.
                notifyItemRangeChanged(position, items.size)
            }
        }

        // show the empty layout once the last work is gone
        owner.adapter?.apply {
            if (items.size == 0) {
                owner.binding!!.layoutEmpty.visibility = View.VISIBLE
                owner.binding!!.rcvWork.visibility =
                    View.GONE
            }
        }
        // This runs whether or not an item was actually removed from the adapter.
        owner.workViewModel.value.deleteTemplate(template)
    }
}
