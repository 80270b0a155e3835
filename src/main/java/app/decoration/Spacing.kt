package app.decoration

import androidx.recyclerview.widget.RecyclerView
import app.common.DataStoreDelegates

fun RecyclerView.applySpacing(horizontal: Int, vertical: Int) =
    DataStoreDelegates.applyGridSpacing(this, horizontal, vertical)
