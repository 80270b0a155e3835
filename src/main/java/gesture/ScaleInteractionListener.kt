package gesture

/** Receives each pinch step that ScaleDragDetector recognises. */
interface ScaleInteractionListener {
    fun onScale(scaleFactor: Float, focusX: Float, focusY: Float)
}
