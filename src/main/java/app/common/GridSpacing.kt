package app.common

import androidx.recyclerview.widget.RecyclerView

object GridSpacing {
    /** Spaces the list's items by [horizontal] and [vertical] pixels on each side. */
    fun applyGridSpacing(recyclerView: RecyclerView, horizontal: Int, vertical: Int) {
        recyclerView.addItemDecoration(GridSpacingItemDecoration(horizontal, vertical))
    }
}
