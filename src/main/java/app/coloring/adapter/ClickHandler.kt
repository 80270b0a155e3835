/*
 * Acts as the click callback for list cells. Each instance captures an adapter, a position and an
 * item. On click it moves that adapter's single selection to the position, refreshes the old and
 * new cells, and then reports the item to the adapter's listener. Kinds 0 and 2 serve
 * PaletteAdapter and kind 1 serves SwatchAdapter. Any other kind forwards a thumbnail click
 * without touching any selection.
 */
package app.coloring.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norribex.coloringbook.data.model.CategoryConfig
import com.norribex.coloringbook.data.model.ColorTable
import com.norribex.coloringbook.data.model.TemplateData

// kind selects which adapter and item type this click handler serves
class ClickHandler(
    val owner: RecyclerView.Adapter<*>,
    val position: Int,
    val item: Any,
    val kind: Int,
) : Function1<View, Unit> {

    /**
     * Thumbnail cells get kind 3, which falls to the else branch.
     */
    constructor(owner: ThumbnailListAdapter, item: TemplateData, position: Int) : this(owner, position, item, 3)

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val adapter = owner as PaletteAdapter
                val category = item as CategoryConfig
                val old = adapter.selectedPosition
                adapter.selectedPosition = position
                // Both notifications are needed so the previously selected cell redraws as
                // unselected and the clicked one redraws as selected.
                adapter.notifyItemChanged(old)
                adapter.notifyItemChanged(position)
                adapter.onItemClick?.invoke(category, position)
            }
            1 -> {
                val adapter = owner as SwatchAdapter
                val old = adapter.selectedPosition
                adapter.selectedPosition = position
                adapter.notifyItemChanged(old)
                adapter.notifyItemChanged(position)
                val color = item as String
                adapter.onColorSelected?.invoke(color)
            }
            2 -> {
                val adapter = owner as PaletteAdapter
                val table = item as ColorTable
                val old = adapter.selectedPosition
                adapter.selectedPosition = position
                adapter.notifyItemChanged(old)
                adapter.notifyItemChanged(position)
                adapter.onItemClick?.invoke(table, position)
            }
            else -> {
                // Only the listener is consulted here, and no selection state changes.
                val listener = (owner as ThumbnailListAdapter).itemClickListener as ((TemplateData, Int) -> Unit)?
                val item = item as TemplateData
                listener?.invoke(item, position)
            }
        }
    }
}
