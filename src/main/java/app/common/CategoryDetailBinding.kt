package app.common

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/** The hand-written view binding of the finished-work screen (CategoryDetailFragment). */
class CategoryDetailBinding(
    val root: NestedScrollView,
    val imageView: AppCompatImageView,
    val layoutDownload: ConstraintLayout,
    val layoutShare: ConstraintLayout,
    val recyclerView: RecyclerView,
    val viewDone: View,
)
