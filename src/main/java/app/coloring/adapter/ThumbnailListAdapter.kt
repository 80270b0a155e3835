/*
 * Lists either setting rows or template thumbnails from one untyped items list. The mode, fixed at
 * construction, decides the layout, the holder type and the casts used when creating and binding
 * rows. setItems replaces the list, onCreateViewHolder inflates the mode's layout and checks it,
 * and onBindViewHolder fills it. Setting rows send clicks through ClickDispatcher kind 0 to
 * itemClickListener. Template rows load their thumbnail with Glide and pass clicks to
 * ClickHandler.
 */
package app.coloring.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.SettingData
import com.norribex.coloringbook.data.model.TemplateData
import extensions.setSafeClickListener
import screens.TemplateItemBinding
import settings.ItemSettingRowBinding

/**
 * Mode 0 shows setting items, any other mode shows templates.
 */
class ThumbnailListAdapter(val mode: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds SettingData in mode 0 and TemplateData otherwise. Binding casts each entry, so an
     * entry of the wrong type throws ClassCastException.
     */
    val items = arrayListOf<Any>()
    /**
     * Mode 1 starts with no listener, so setting clicks do nothing until one is assigned. Every
     * other mode starts with SettingsUpdateCallback(1), which only casts the item to SettingData.
     */
    var itemClickListener: Function<Unit>? = if (mode == 1) null else SettingsUpdateCallback(1)


    /**
     * Replaces the whole list and redraws every row; an empty list clears the adapter.
     */
    fun setItems(templateDataList: List<Any>) {
        items.clear()
        items.addAll(templateDataList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Both modes count the same list.
        return when (mode) {
            0 -> items.size //SettingData
            else -> items.size //TemplateData
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val settingHolder = holder as SettingViewHolder
                val data = (items[position] as SettingData)
                settingHolder.binding.apply {
                    (thumbnail as AppCompatImageView).setImageResource(data.thumbId)
                    (title as AppCompatTextView).text = data.name
                    (root as ConstraintLayout).setOnClickListener(ClickDispatcher(0, settingHolder.adapter, data))
                }
            }


            else -> {
                val templateHolder = holder as TemplateViewHolder
                val data=(items[position] as TemplateData)
                templateHolder.binding.apply {
                    thumbnail.apply {
                        // Clears the image a recycled row may still show before the new load
                        // starts.
                        setImageResource(0)
                        clipToOutline=true
                        // Prefers the local copy and falls back to urlOriginal only when urlLocal
                        // is empty.
                        val imageUrl = data.urlLocal.ifEmpty { data.urlOriginal }
                        // Using the current time as the signature gives each bind a new cache key,
                        // so Glide does not reuse an earlier cached result for this row.
                        Glide.with(context).load(imageUrl).signature(ObjectKey(
                            System.currentTimeMillis())).listener(TemplateImageListener()).into(this)
                    }
                    imgPremium.visibility= if(!data.isPremium) View.GONE else View.VISIBLE
                    root.setSafeClickListener(ClickHandler(templateHolder.adapter,data,position))

                }

            }
        }

    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(group.context)
        // viewType is ignored: the layout depends only on mode.
        return when (mode) {

            0 -> {
                val view = inflater.inflate(R.layout.item_setting_row, group, false)
                // missingId tracks the view being checked, so the exception names the first absent
                // one. imgArrow must exist but is not kept in the binding.
                var missingId = R.id.imgArrow
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgArrow) != null) {
                    missingId = R.id.imgThumb
                    val thumbnail = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgThumb)
                    if (thumbnail != null) {
                        missingId = R.id.tvName
                        val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvName)
                        if (title != null) {
                            val binding = ItemSettingRowBinding(view as ConstraintLayout, thumbnail, title, 10)
                            return SettingViewHolder(this@ThumbnailListAdapter, binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }


            else -> {
                val view = inflater.inflate(R.layout.item_template_thumb, group, false)
                var missingId = R.id.imgPremium
                val imgPremium = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgPremium)
                if (imgPremium != null) {
                    missingId = R.id.imgThumb
                    val thumbnail = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgThumb)
                    if (thumbnail != null) {
                        val binding = TemplateItemBinding(view as ConstraintLayout, imgPremium, thumbnail)
                        return TemplateViewHolder(this@ThumbnailListAdapter, binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }
}
