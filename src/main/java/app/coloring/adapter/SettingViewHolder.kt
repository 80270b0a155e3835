/*
 * Row holder for setting items; the binding root must be a ConstraintLayout, or the cast throws.
 */
package app.coloring.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import settings.ItemSettingRowBinding

class SettingViewHolder(val adapter:ThumbnailListAdapter,val binding: ItemSettingRowBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
