/*
 * Row holder for SwatchAdapter; the RateItemBinding root becomes the item view.
 */
package app.coloring.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ratings.RateItemBinding

class ColorPaletteHolder(val adapter: SwatchAdapter,val binding: RateItemBinding) :
    RecyclerView.ViewHolder(binding.root)
