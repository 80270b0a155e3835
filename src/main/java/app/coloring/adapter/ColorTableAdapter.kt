/*
 * Shows one page per ColorTable, and each page feeds that table's colors into an inner swatch
 * list. The first table also takes colors from outside: setColors fills it once, and addColor
 * pushes a color to its front while keeping its length. Binding sizes each page against the screen
 * width and clears the inner swatch selection. When pendingReset is set, binding also selects the
 * first swatch of page 1.
 */
package app.coloring.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.ColorData
import com.norribex.coloringbook.data.model.ColorTable
import kotlin.math.roundToInt
import palettepicker.ColorPaletteSelectItemBinding

class ColorTableAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Holds one page per table. The first entry must exist before addColor or setColors is called,
     * because both call first().
     */
    val tables: ArrayList<ColorTable> = ArrayList()
    var onSelectionChanged: ((color: String, position: Int) -> Unit)? = null
    var columns = 1
    /**
     * Once true it never goes back to false in this class, so setColors fills the first table at
     * most once per adapter.
     */
    var colorsLoaded = false
    /**
     * Used up by the bind of position 1, which then selects that page's first swatch and clears
     * this flag.
     */
    var pendingReset = false

    /** Puts the new color first in the first table and drops the last one. */
    fun addColor(colorData: ColorData) {
        val colors = tables.first().colorList
        if (colors is MutableList<String>) {
            colors.add(0, colorData.color)
            // Removing the last entry keeps the length fixed: [a,b,c] plus x becomes [x,a,b]. A
            // list that is not a MutableList is left unchanged, but row 0 is still rebound.
            colors.removeAt(colors.lastIndex)
        }
        notifyItemChanged(0)
    }

    /** Fills the first table once, padding it to at least 10 entries. */
    fun setColors(colorList: List<ColorData>) {
        if (!colorsLoaded) {
            val colors = tables.first().colorList
            if (colors is MutableList<String>) {
                colors.clear()
                colors.addAll(colorList.map { it.color })
                // Appends one empty entry for each index below 10 that is missing: 7 colors grow
                // to 10, while 12 colors stay at 12.
                for (k in 0..9) {
                    if (colors.getOrNull(k) == null) {
                        colors.add("")
                    }
                }
                notifyItemChanged(0)
            }
            // This is set even when the list could not be changed, so a list that is not mutable
            // is never retried.
            colorsLoaded = true

        }
    }

    override fun getItemCount(): Int {
        return tables.size
    }


    /** Each position has its own view type. */
    override fun getItemViewType(position: Int): Int {
        // RecyclerView pools holders by view type, so a holder made for one position is reused
        // only for that same position.
        return position
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pickerHolder = holder as ColorPickerViewHolder
        val table = tables[position]
        val owner = pickerHolder.owner
        pickerHolder.binding.apply {
            // On a 1080 px wide screen, the first and last pages get 918 px and middle pages get
            // 810 px. With a single table the first branch wins, so only the left divider shows.
            if (position == 0) {
                val w = (root.context.resources.displayMetrics.widthPixels * 0.85).roundToInt()
                root.layoutParams = ConstraintLayout.LayoutParams(
                    w, ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                viewDivideLeft.visibility = View.VISIBLE
            } else if (position == owner.tables.size - 1) {
                val w = (root.context.resources.displayMetrics.widthPixels * 0.85).roundToInt()
                root.layoutParams = ConstraintLayout.LayoutParams(
                    w, ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                viewDivideRight.visibility = View.VISIBLE
            } else {
                val w = (root.context.resources.displayMetrics.widthPixels * 0.75).roundToInt()
                root.layoutParams = ConstraintLayout.LayoutParams(
                    w, ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                content.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )

            }

            // Clears any swatch selection left from an earlier bind before this table's colors are
            // loaded.
            pickerHolder.adapter.apply {
                notifyItemChanged(selectedPosition)
                selectedPosition = -1
                notifyItemChanged(selectedPosition)
                setColors(table.colorList)
                if (owner.pendingReset && position == 1) {
                    notifyItemChanged(selectedPosition)
                    selectedPosition = 0
                    notifyItemChanged(selectedPosition)
                    owner.pendingReset = false
                }
                // Reports the picked colour and this page.
                onColorSelected = ColorSelectListener(owner, position)
            }

            title.text = table.name
            recycler.adapter = pickerHolder.adapter

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_color_table, parent, false)
        // missingId always names the view currently being looked up, so the exception reports the
        // first absent child in the order content, rcvColor, tvName, viewDivideLeft,
        // viewDivideRight.
        var missingId = R.id.content
        val content = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content)
        if (content != null) {
            missingId = R.id.rcvColor
            val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvColor)
            if (recycler != null) {
                missingId = R.id.tvName
                val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvName)
                if (title != null) {
                    missingId = R.id.viewDivideLeft
                    val viewDivideLeft = ViewBindings.findChildViewById<View>(view, R.id.viewDivideLeft)
                    if (viewDivideLeft != null) {
                        missingId = R.id.viewDivideRight
                        val viewDivideRight = ViewBindings.findChildViewById<View>(view, R.id.viewDivideRight)
                        if (viewDivideRight != null) {
                            val binding = ColorPaletteSelectItemBinding(
                                view as ConstraintLayout, content, recycler, title, viewDivideLeft, viewDivideRight
                            )
                            return ColorPickerViewHolder(this@ColorTableAdapter, binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
