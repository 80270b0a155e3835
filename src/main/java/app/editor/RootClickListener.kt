package app.editor

import android.view.View

/** Takes the clicks on a page's background so they do not reach the views underneath. */
class RootClickListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
