/*
 * Row holder for PaletteAdapter that wraps a FourViewBinding whose c view is the item view.
 */
package app.coloring.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import binding.FourViewBinding

class ColorListHolder(val adapter: PaletteAdapter, val binding: FourViewBinding) :
    RecyclerView.ViewHolder(binding.c as ConstraintLayout) {
    /**
     * Each holder creates its own swatch adapter, so swatch selection is kept per row.
     */
    val colorAdapter = SwatchAdapter(0)

}
