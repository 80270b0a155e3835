/*
 * On a swatch pick, refreshes the previously recorded row, records this row in columns, then
 * forwards the color and the row index.
 */
package app.coloring.adapter

class ColorSelectListener(
    val adapter: ColorTableAdapter,
    val oldPos2: Int,
) : (Any?) -> Unit {
    override fun invoke(color: Any?) {
        val oldPos = adapter.columns
        if (oldPos != oldPos2) {
            adapter.notifyItemChanged(oldPos)
            adapter.columns = oldPos2
        }
        adapter.onSelectionChanged?.invoke(color as String, oldPos2)
    }
}
