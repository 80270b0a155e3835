package screens

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** The hand-written view binding of a template in the grid: its premium mark and its picture. */
class TemplateItemBinding(
    val root: ConstraintLayout,
    val imgPremium: AppCompatImageView,
    val thumbnail: AppCompatImageView,
)
