package zoom

import androidx.appcompat.widget.AppCompatImageView

/** What the zoom runnables need of the attacher: its view and its current zoom. */
interface MatrixScaleAware {
    fun getImageView(): AppCompatImageView?

    fun getScale(): Float
}
