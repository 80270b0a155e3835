/*
 * Lists either category chips or named color tables, chosen once by the type given to the
 * constructor, because viewType is ignored. Items are kept untyped, and each bind casts them to
 * the kind that the type implies. Selection is a single index shared with ClickHandler, which
 * updates it and refreshes both affected rows, while binding reads it to style the selected row.
 * For color tables, each row's nested swatch list is filled through setColors and wired to
 * PaletteColorSelectListener.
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
import binding.FourViewBinding
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.CategoryConfig
import com.norribex.coloringbook.data.model.ColorTable
import extensions.setSafeClickListener
import androidx.core.content.ContextCompat
import widgets.CategoryChipBinding

class PaletteAdapter(
    val type: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled by callers, it holds CategoryConfig when type is CATEGORY and ColorTable otherwise. A
     * mismatch fails with ClassCastException at bind time.
     */
    val items: ArrayList<Any> = ArrayList()
    /**
     * -1 means no row is selected; this value is compared against each bound position to style
     * rows.
     */
    var selectedPosition = -1
    /**
     * Receives the clicked CategoryConfig or ColorTable with its position, after the selection has
     * already moved.
     */
    var onItemClick: ((Any, Int) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (type != CATEGORY) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_palette_row, parent, false)
            // missingId is advanced before each lookup, so the exception names the first view that
            // was not found.
            var missingId = R.id.imgSelected
            val imgSelected = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgSelected)
            if (imgSelected != null) {
                missingId = R.id.rcvColor
                val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvColor)
                if (list != null) {
                    missingId = R.id.tvName
                    val label = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvName)
                    if (label != null) {
                        val binding = FourViewBinding(
                            view as ConstraintLayout, imgSelected, list, label
                        )
                        return ColorListHolder(this, binding)
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_label, parent, false)
        val label = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvName)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvName)
            )
        val binding = CategoryChipBinding(3, view as ConstraintLayout, label)
        return CategoryViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (type != CATEGORY) {
            holder as ColorListHolder
            val item = items[position] as ColorTable
            val colors = item.colorList
            val adapter = holder.colorAdapter
            // setColors rebuilds the swatch list, so a recycled row never shows the previous
            // table's colors.
            adapter.setColors(colors)

            (holder.binding.g as AppCompatTextView).text = item.name
            val owner = holder.adapter
            // A fresh listener on each bind ties swatch picks to this row's position and table.
            adapter.onColorSelected = PaletteColorSelectListener(holder, owner, position, item)
            (holder.binding.f as RecyclerView).adapter = adapter

            (holder.binding.d as AppCompatImageView).visibility =
                if (owner.selectedPosition != position) View.GONE else View.VISIBLE

            (holder.binding.c as ConstraintLayout).setSafeClickListener(ClickHandler(owner, position, item, 2))
        } else {
            holder as CategoryViewHolder
            val item = items[position] as CategoryConfig
            with(holder.binding.label as AppCompatTextView) {
                text = item.name
                setTextColor(
                    if (position == holder.adapter.selectedPosition)
                        ContextCompat.getColor(context, R.color.white)
                    else ContextCompat.getColor(context, R.color.black)
                )
                // Passing null clears any highlight that a recycled chip may still carry from an
                // earlier selected position.
                setBackgroundDrawable(
                    if (position == holder.adapter.selectedPosition)
                        ContextCompat.getDrawable(context, R.drawable.bg_palette_selected)
                    else null
                )
            }
            (holder.binding.root as ConstraintLayout).setSafeClickListener(
                ClickHandler(holder.adapter, position, item, 0)
            )
        }
    }

    companion object {
        const val CATEGORY = 0
    }
}
