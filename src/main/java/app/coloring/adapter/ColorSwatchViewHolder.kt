/*
 * Holds one swatch cell binding and the SwatchAdapter whose selection it reflects.
 */
package app.coloring.adapter

import androidx.recyclerview.widget.RecyclerView
import swatches.SwatchItemBinding

class ColorSwatchViewHolder(
    val adapter: SwatchAdapter,
    val binding: SwatchItemBinding,
) : RecyclerView.ViewHolder(binding.root)
