package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.norribex.coloringbook.R

/** The view binding of one bottom bar tab: its icon and its title. */
class BottomItemBinding(val root: View, val icon: ImageView, val title: TextView) {
    companion object {
        fun bind(view: View) = BottomItemBinding(view, view.findViewById(R.id.icon), view.findViewById(R.id.title))
    }
}
