package swatches

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** The view binding of a colour swatch (SwatchAdapter type 0). */
class SwatchItemBinding(
    val root: ConstraintLayout,
    val imgColor: AppCompatImageView,
    val imgSelected: AppCompatImageView,
)
