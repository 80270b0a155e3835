package app.coloring.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import widgets.FlingState

/**
 * The binding root must be a ConstraintLayout, or construction throws.
 */
class CategoryViewHolder(
    val adapter: PaletteAdapter,
    val binding: FlingState,
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
