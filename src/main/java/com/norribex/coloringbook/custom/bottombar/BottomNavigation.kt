/*
 * A three-tab bottom bar that builds its tabs in a fixed order from the inflated layout, numbers
 * each one by its index, and keeps one tab selected. A tap selects the tab through
 * setCurrentItemPosition and then reports its position to onTabSelectedListener. No tab is
 * selected until setCurrentItemPosition is first called, even though currentPosition starts at
 * DEFAULT_POSITION.
 */
package com.norribex.coloringbook.custom.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.norribex.coloringbook.R
import navigation.OnTabSelectedListener
import viewbinding.NavigationBinding

class BottomNavigation
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
    ) : ConstraintLayout(context, attrs, defStyle) {
        private val binding: NavigationBinding
        var tabs: ArrayList<BottomItemLayout>
        var onTabSelectedListener: OnTabSelectedListener? = null
        var currentPosition = DEFAULT_POSITION

        init {
            val rootView = LayoutInflater.from(context).inflate(R.layout.navigation, this, false)
            addView(rootView)
            binding = NavigationBinding.bind(rootView)

            tabs = ArrayList()

            val titleHome =
                context.getString(R.string.home)
            binding.tabHome.apply {
                setBottomItem(
                    BottomItem(R.drawable.home_tab_selector, titleHome),
                )
                // tabPosition is the index in tabs: home 0, category 1, board 2.
                tabPosition = tabs.size
                tabs.add(this)
            }

            val titleCategory = context.getString(R.string.category)
            binding.tabCategory.apply {
                setBottomItem(
                    BottomItem(R.drawable.category_tab_selector, titleCategory),
                )
                tabPosition = tabs.size
                tabs.add(this)
            }

            val titleBoard = context.getString(R.string.paint_board)
            binding.tabBoard.apply {
                setBottomItem(
                    BottomItem(R.drawable.board_tab_selector, titleBoard),
                )
                tabPosition = tabs.size
                tabs.add(this)
            }

            tabs.forEach { tab ->
                tab.setOnClickListener {
                    // The position comes from the list and not from tabPosition; the two agree
                    // because the tabs were added in order.
                    val newPosition = tabs.indexOf(it)
                    setCurrentItemPosition(newPosition)
                    // The listener is called after the selection is shown, including when the
                    // tapped tab was already selected.
                    onTabSelectedListener?.onTabSelected(newPosition)
                }
            }
        }

        // Only the tab at position is selected and the rest are cleared; a position outside 0..2
        // clears every tab, and currentPosition still stores it as given.
        fun setCurrentItemPosition(position: Int) {
            for (i in tabs.indices) {
                tabs[i].isSelected = i == position
                currentPosition = position
            }
        }

        companion object {
            const val DEFAULT_POSITION = 0
        }
    }
