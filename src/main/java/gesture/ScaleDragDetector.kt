package gesture

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import kotlin.math.hypot

/**
 * Tells a pinch or a drag from a tap. A touch becomes a drag once its pointer moves touchSlop
 * from where it went down, or when a second finger comes down; it stays one until the next down.
 */
class ScaleDragDetector {
    var minimumVelocity = 0
    var touchSlop = 0
    var activePointerId = -1
    var activePointerIndex = -1
    var scaleDetector: ScaleGestureDetector? = null
    var listener: ScaleInteractionListener? = null
    var isDragging = false

    private var downX = 0f
    private var downY = 0f

    fun isScaling(): Boolean = scaleDetector?.isInProgress == true

    fun onTouchEvent(ev: MotionEvent): Boolean {
        scaleDetector?.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                downX = ev.x
                downY = ev.y
                isDragging = false
            }
            MotionEvent.ACTION_POINTER_DOWN -> isDragging = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> activePointerId = -1
        }
        activePointerIndex = if (activePointerId == -1) -1 else ev.findPointerIndex(activePointerId)
        if (!isDragging && ev.actionMasked == MotionEvent.ACTION_MOVE && activePointerIndex >= 0) {
            isDragging = hypot(ev.getX(activePointerIndex) - downX, ev.getY(activePointerIndex) - downY) >= touchSlop
        }
        return true
    }
}
