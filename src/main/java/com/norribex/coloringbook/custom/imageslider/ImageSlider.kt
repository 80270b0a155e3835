/*
 * Hosts a ViewPager2 that fills the frame and pages through a list of slides kept in this view.
 * setImageList replaces that list and tells the adapter to rebind; each page is a bare ImageView
 * whose scale type, picture and tap handler are set when it is bound.
 */
package com.norribex.coloringbook.custom.imageslider

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.sessions.ItemClickListener
import com.bumptech.glide.Glide
import com.norribex.coloringbook.custom.imageslider.constants.ScaleTypes
import com.norribex.coloringbook.custom.imageslider.models.SlideModel

/**
 * Slides the user swipes through, one picture each (from its URL, else its drawable); a tap on a
 * slide tells the item click listener the slide's position.
 */
class ImageSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Owned here and read by the adapter; setImageList copies the given slides into it rather than
     * keeping the caller's list.
     */
    private val slides = ArrayList<SlideModel>()
    private var itemClickListener: ItemClickListener? = null
    private val pager = ViewPager2(context)

    init {
        pager.adapter = SlideAdapter()
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setImageList(imageList: List<SlideModel>) {
        slides.clear()
        slides.addAll(imageList)
        pager.adapter?.notifyDataSetChanged()
    }

    fun setItemClickListener(listener: ItemClickListener) {
        itemClickListener = listener
    }

    private inner class SlideAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = slides.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            // The pager's pages must fill it.
            image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The ImageView is itself the item view, and binding casts it back.
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val slide = slides[position]
            val image = holder.itemView as ImageView
            // Any scale type other than FIT or CENTER_INSIDE crops to the centre.
            image.scaleType = when (slide.scaleType) {
                ScaleTypes.FIT -> ImageView.ScaleType.FIT_XY
                ScaleTypes.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER_CROP
            }
            val url = slide.imageUrl
            // A URL wins over the drawable; with neither, resource 0 is set.
            if (url != null) Glide.with(image.context).load(url).into(image) else image.setImageResource(slide.imagePath ?: 0)
            // The position is read at tap time, so it is current even if slides moved after
            // binding.
            image.setOnClickListener { itemClickListener?.onItemSelected(holder.bindingAdapterPosition) }
        }
    }
}
