package drawing

import android.view.View

/**
 * The view whose touches drive the zoom. It is scaled about its top left corner and moved, and
 * other views take the same scale and offset.
 */
class ZoomTarget(val view: View) {

    fun zoomBy(factor: Float, focusX: Float, focusY: Float) {
        val scale = (view.scaleX * factor).coerceIn(1f, 5f)
        // The point under the focus stays where it is.
        val ratio = scale / view.scaleX
        view.pivotX = 0f
        view.pivotY = 0f
        view.translationX = focusX - (focusX - view.translationX) * ratio
        view.translationY = focusY - (focusY - view.translationY) * ratio
        view.scaleX = scale
        view.scaleY = scale
    }

    fun panBy(dx: Float, dy: Float) {
        view.translationX += dx
        view.translationY += dy
    }

    fun copyTo(other: View) {
        other.pivotX = 0f
        other.pivotY = 0f
        other.scaleX = view.scaleX
        other.scaleY = view.scaleY
        other.translationX = view.translationX
        other.translationY = view.translationY
    }
}
