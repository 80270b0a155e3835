/*
 * Wraps a bottom bar view that is already inflated, finding its home, category and board tabs by
 * id.
 */
package viewbinding

import android.view.View
import com.norribex.coloringbook.R
import com.norribex.coloringbook.custom.bottombar.BottomItemLayout

/** The view binding of the bottom bar: its three tabs. */
class NavigationBinding(
    val root: View,
    val tabHome: BottomItemLayout,
    val tabCategory: BottomItemLayout,
    val tabBoard: BottomItemLayout,
) {
    companion object {
        /**
         * bind does not inflate anything, so view must already contain all three tab ids.
         */
        fun bind(view: View) = NavigationBinding(
            view, view.findViewById(R.id.tabHome), view.findViewById(R.id.tabCategory), view.findViewById(R.id.tabBoard)
        )
    }
}
