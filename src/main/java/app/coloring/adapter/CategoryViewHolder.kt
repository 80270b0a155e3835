/*
 * Holds a category chip binding together with the PaletteAdapter that created it, for binding and
 * click handling.
 */
package app.coloring.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import widgets.CategoryChipBinding

class CategoryViewHolder(
    val adapter: PaletteAdapter,
    val binding: CategoryChipBinding,
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
