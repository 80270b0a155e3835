/*
 * Handles a swatch pick inside a palette row. It clears that row's swatch selection, moves the
 * parent adapter's selection to this row and reports the table and position to onItemClick; the
 * picked color itself is ignored.
 */
package app.coloring.adapter

import com.norribex.coloringbook.data.model.ColorTable

/**
 * Clears the swatch selection of the holder and selects the given table position.
 */
class PaletteColorSelectListener(
    val holder: ColorListHolder,
    val parentAdapter: PaletteAdapter,
    val position: Int,
    val table: ColorTable
) : Function1<Any?, Unit> {
    override fun invoke(color: Any?) {
        val swatches = holder.colorAdapter
        swatches.notifyItemChanged(swatches.selectedPosition)
        swatches.selectedPosition = -1
        swatches.notifyItemChanged(-1)
        // Rebinds both the old and the new row so that both redraw.
        parentAdapter.notifyItemChanged(parentAdapter.selectedPosition)
        parentAdapter.selectedPosition = position
        parentAdapter.notifyItemChanged(position)
        val listener = parentAdapter.onItemClick
        if (listener != null) {
            listener(table, position)
        }
    }
}
