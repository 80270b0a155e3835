/*
 * Handles a click in one of two ways chosen by kind. Kind 0 passes data as a SettingData to the
 * itemClickListener of a ThumbnailListAdapter owner. Any other kind treats owner as a bottom bar
 * item and data as its BottomNavigation, then moves both the activity's ViewPager2 and the bar's
 * selection to that item's tab.
 */
package app.coloring.adapter

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.norribex.coloringbook.custom.bottombar.BottomItemLayout
import com.norribex.coloringbook.custom.bottombar.BottomNavigation
import com.norribex.coloringbook.data.model.SettingData
import com.norribex.coloringbook.ui.activity.MainActivity
import tabs.MainTabHandler

/**
 * Kind 0 forwards a setting item click; any other kind switches the bottom bar tab.
 */
class ClickDispatcher(val kind: Int, val owner: Any, val data: Any) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (owner as ThumbnailListAdapter).apply {
                    (itemClickListener as ((Any?) -> Unit)?)?.invoke((data as SettingData))
                }
            }

            else -> {
                val layout = owner as BottomItemLayout
                val nav = data as BottomNavigation
                val index = layout.tabPosition
                // Clicking the tab that is already current does nothing.
                if (index != nav.currentPosition) {
                    val listener = nav.onTabSelectedListener
                    if (listener != null) {
                        val activity = (listener as MainTabHandler).activity as MainActivity
                        if (activity.binding.viewPager.currentItem != index) {
                            activity.onTabChanged()
                        }
                        // Passing false jumps to the page without smooth scrolling.
                        activity.binding.viewPager.setCurrentItem(index, false)
                    }
                    layout.setSelected(true)
                    // This must run before currentPosition is updated, so that the previously
                    // selected tab is the one deselected.
                    nav.run { tabs[currentPosition].setSelected(false) }
                    nav.currentPosition = index
                }

            }
        }
    }
}
