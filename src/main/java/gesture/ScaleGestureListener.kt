package gesture

import android.view.ScaleGestureDetector

/** Hands each pinch step of the platform detector to the listener of [detector]. */
class ScaleGestureListener(val detector: ScaleDragDetector) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(scaleDetector: ScaleGestureDetector): Boolean {
        val scaleFactor = scaleDetector.scaleFactor
        if (scaleFactor.isNaN() || scaleFactor.isInfinite()) return false
        detector.listener?.onScale(scaleFactor, scaleDetector.focusX, scaleDetector.focusY)
        return true
    }
}
