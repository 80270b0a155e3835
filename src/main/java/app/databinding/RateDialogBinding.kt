package app.databinding

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** The hand-written view binding of the rating dialog (R.layout.rate_dialog). */
class RateDialogBinding(
    val root: ConstraintLayout,
    val btnRate: AppCompatTextView,
    val editRate: AppCompatEditText,
    val imgIcon: AppCompatImageView,
    val rcvRatting: RecyclerView,
    val tvTitle: AppCompatTextView,
)
