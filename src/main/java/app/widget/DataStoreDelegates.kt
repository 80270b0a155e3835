package app.widget

import androidx.recyclerview.widget.RecyclerView

object DataStoreDelegates {
    fun addSpacing(recyclerView: RecyclerView, horizontal: Int, vertical: Int) =
        app.common.DataStoreDelegates.applyGridSpacing(recyclerView, horizontal, vertical)
}
