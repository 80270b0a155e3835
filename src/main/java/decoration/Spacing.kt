package decoration

import androidx.recyclerview.widget.RecyclerView
import app.common.DataStoreDelegates

fun RecyclerView.addHorizontalSpacing(horizontal: Int, vertical: Int) =
    DataStoreDelegates.applyGridSpacing(this, horizontal, vertical)
