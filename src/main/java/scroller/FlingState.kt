package scroller

import android.content.Context
import android.widget.OverScroller

/** The scroller behind a fling. */
class FlingState(context: Context) {
    val fling = OverScroller(context)
}
