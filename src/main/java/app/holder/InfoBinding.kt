package app.holder

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The hand-written view binding of the info page: back button, text and title. */
class InfoBinding(
    val root: ConstraintLayout,
    val imgBack: AppCompatImageView,
    val content: AppCompatTextView,
    val title: AppCompatTextView
)
