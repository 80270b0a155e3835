/*
 * Pairs a ColorTableAdapter row binding with its own SwatchAdapter of type 0, which inflates color
 * swatch cells.
 */
package app.coloring.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import palettepicker.ColorPaletteSelectItemBinding

class ColorPickerViewHolder(
    val owner: ColorTableAdapter,
    val binding: ColorPaletteSelectItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    val adapter = SwatchAdapter(0)
}
