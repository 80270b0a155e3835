package app.spacing

import androidx.recyclerview.widget.RecyclerView
import app.common.DataStoreDelegates

object RecyclerSpacing {
    fun addItemSpacing(recyclerView: RecyclerView, horizontal: Int, vertical: Int) =
        DataStoreDelegates.applyGridSpacing(recyclerView, horizontal, vertical)
}
