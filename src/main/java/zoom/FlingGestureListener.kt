package zoom

import android.view.GestureDetector
import android.view.MotionEvent
import com.norribex.coloringbook.photoview.ImageZoomAttacher

/** Pans a zoomed image with one finger and lets it slide on after a fling. */
class FlingGestureListener(val attacher: ImageZoomAttacher) : GestureDetector.SimpleOnGestureListener() {

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (attacher.scaleDragDetector?.isScaling() == true) return false
        attacher.suppMatrix.postTranslate(-distanceX, -distanceY)
        attacher.checkMatrixBounds()
        attacher.setImageViewMatrix(attacher.getDrawMatrix())
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val imageView = attacher.getImageView() ?: return false
        if (attacher.scaleDragDetector?.isScaling() == true) return false
        attacher.cancelFling()
        val runner = FlingRunnable(attacher, imageView.context)
        runner.fling(velocityX.toInt(), velocityY.toInt())
        attacher.flingRunner = runner
        imageView.post(runner)
        return true
    }
}
