/*
 * Gives every RecyclerView item the same margins, horizontalSpacing left and right and
 * verticalSpacing top and bottom. As a result, two neighbouring items end up twice each value
 * apart.
 */
package app.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapterPosition = parent.getChildAdapterPosition(view)
        // Views without an adapter position, such as ones being removed, get NO_POSITION (-1) and
        // keep the zero offsets set by super.
        if (adapterPosition >= 0) {
            outRect.left = horizontalSpacing
            outRect.top = verticalSpacing
            outRect.right = horizontalSpacing
            outRect.bottom = verticalSpacing
        }
    }
}
