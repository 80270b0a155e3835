/*
 * A single bottom-bar tab that inflates its own layout, fills it from a BottomItem, and restyles
 * its icon and title whenever its selected state changes.
 */
package com.norribex.coloringbook.custom.bottombar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.norribex.coloringbook.R
import databinding.BottomItemBinding

class BottomItemLayout
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
    ) : ConstraintLayout(context, attrs, defStyle) {
        private val binding: BottomItemBinding
        // Index of this tab in the bar; it stays -1 until BottomNavigation assigns it.
        var tabPosition = -1

        init {
            // Inflated without attaching and then added by hand, so the binding is bound to this
            // exact root.
            val rootView = LayoutInflater.from(context).inflate(R.layout.bottom_item, this, false)
            addView(rootView)
            binding = BottomItemBinding.bind(rootView)
        }

        override fun setSelected(selected: Boolean) {
            super.setSelected(selected)
            Log.d("setCurrentItemPosition", "selected: $selected")

            // Passing the state to the icon lets a state-list drawable switch images.
            binding.icon.isSelected = isSelected
            binding.title.apply {
                if (isSelected) {
                    setTextColor(ContextCompat.getColor(context, R.color.primary))
                    // Bold is applied on top of the current typeface; the unselected branch builds
                    // a NORMAL typeface from it.
                    setTypeface(typeface, Typeface.BOLD)
                } else {
                    setTextColor(ContextCompat.getColor(context, R.color.dark_slate_gray))
                    setTypeface(Typeface.create(typeface, Typeface.NORMAL))
                }
            }
        }

        fun setBottomItem(bottomItem: BottomItem) {
            with(binding) {
                icon.setImageResource(bottomItem.icon)
                title.text = bottomItem.title
            }
        }
    }
