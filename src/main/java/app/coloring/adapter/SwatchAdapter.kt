/*
 * Shows either color swatches or rating stars, picked by the constructor type: COLOR_SWATCH (0)
 * builds swatches, and any other value builds stars. For swatches, setColors loads the list, where
 * null entries become hidden cells and empty strings become grey placeholders. ClickHandler kind 1
 * moves selectedPosition and reports the picked color through onColorSelected. For stars,
 * selectedPosition acts as the rating.
 */
package app.coloring.adapter

import androidx.viewbinding.ViewBindings
import extensions.setSafeClickListener
import app.editor.ClickHandler as ItemClickAction
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.RateData
import ratings.RateItemBinding
import swatches.SwatchItemBinding

class SwatchAdapter(
    val type: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: ArrayList<Any?> = arrayListOf()
    var onColorSelected: ((Any?) -> Unit)? = if (type == 1) SettingsUpdateCallback(0) else null
    var selectedPosition = if (type == 1) 5 else -1

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (type == COLOR_SWATCH) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_swatch, parent, false)
            var missingId = R.id.imgColor
            val imgColor = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgColor)
            if (imgColor != null) {
                missingId = R.id.imgSelected
                val imgSelected = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgSelected)
                if (imgSelected != null) {
                    val binding = SwatchItemBinding(view as ConstraintLayout, imgColor, imgSelected)
                    return ColorSwatchViewHolder(this, binding)
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rate_star, parent, false)
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgStar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imgStar)
            )
        val binding = RateItemBinding(false, view as ConstraintLayout, icon)
        return ColorPaletteHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (type == COLOR_SWATCH) {
            holder as ColorSwatchViewHolder
            val colorStr = items[position] as String?
            with(holder.binding) {
                // A recycled cell may have been hidden or clickable before.
                root.visibility = View.VISIBLE
                root.setOnClickListener(null)
                if (colorStr == null) {
                    root.visibility = View.GONE
                } else if (colorStr.isEmpty()) {
                    // Empty strings draw a fixed grey, show no selection mark and get no click
                    // listener, so they cannot be picked.
                    imgColor.setColorFilter(
                        Color.parseColor("#D1D3D6"),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    imgSelected.visibility = View.GONE
                } else if (colorStr.isNotEmpty()) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so every non-empty entry must be a valid color.
                    imgColor.setColorFilter(
                        Color.parseColor(colorStr),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    imgSelected.visibility =
                        if (holder.adapter.selectedPosition == position) View.VISIBLE
                        else View.GONE
                    root.setSafeClickListener(ClickHandler(holder.adapter, position, colorStr, 1))
                }
            }
        } else {
            holder as ColorPaletteHolder
            val item = items[position] as RateData
            with(holder.binding) {
                // For example, with selectedPosition 3, items with point 1 to 3 get the on icon
                // and the rest get the off icon. With -1, every star is off.
                icon.setImageResource(
                    if (item.point <= holder.adapter.selectedPosition)
                        R.drawable.ic_star_rate_on
                    else R.drawable.ic_star_rate_off
                )
                // Star clicks go to app.editor.ClickHandler, imported as ItemClickAction, not to
                // this package's ClickHandler.
                root.setSafeClickListener(ItemClickAction(2, holder.adapter, item))
            }
        }
    }

    /**
     * Replaces the items with colorList, then inserts a null at index 6 when there are at least 6
     * entries. A list of exactly 6 gets the null appended.
     */
    fun setColors(colorList: List<String?>) {
        items.clear()
        items.addAll(colorList)
        // a null entry is bound as a hidden cell
        if (items.size >= 6) items.add(6, null)
        // Only one trailing entry is dropped, and only once the list reaches 12. So 12 colors
        // become 6 colors, a hidden cell and 5 colors, while 10 colors become 6, a hidden cell and
        // 4.
        if (items.size >= 12) items.removeAt(items.lastIndex)
        // Positions shift around the inserted entry, so the whole list is rebound.
        notifyDataSetChanged()
    }

    companion object {
        const val COLOR_SWATCH = 0
    }
}
