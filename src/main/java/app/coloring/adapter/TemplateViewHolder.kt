/*
 * Row holder that pairs a TemplateItemBinding with the ThumbnailListAdapter that created it.
 */
package app.coloring.adapter

import androidx.recyclerview.widget.RecyclerView
import screens.TemplateItemBinding

class TemplateViewHolder(val adapter: ThumbnailListAdapter,val binding: TemplateItemBinding) : RecyclerView.ViewHolder(binding.root)
