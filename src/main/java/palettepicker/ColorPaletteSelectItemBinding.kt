package palettepicker

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** The view binding of a colour page (ColorTableAdapter). */
class ColorPaletteSelectItemBinding(
    val root: ConstraintLayout,
    val content: ConstraintLayout,
    val recycler: RecyclerView,
    val title: AppCompatTextView,
    val viewDivideLeft: View,
    val viewDivideRight: View,
)
