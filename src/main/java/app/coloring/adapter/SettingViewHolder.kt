package app.coloring.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import settings.DialogViewBinding

/**
 * Keeps the adapter so ClickDispatcher can reach itemClickListener.
 */
class SettingViewHolder(val adapter:ThumbnailListAdapter,val binding: DialogViewBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
