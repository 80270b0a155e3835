package ratings

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** The view binding of a rating star (SwatchAdapter type 1). */
class RateItemBinding(
    @Suppress("UNUSED_PARAMETER") merged: Boolean,
    val root: ConstraintLayout,
    val icon: AppCompatImageView,
)
