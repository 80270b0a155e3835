package zoom

import android.content.Context
import com.norribex.coloringbook.photoview.ImageZoomAttacher
import scroller.FlingState
import kotlin.math.max
import kotlin.math.roundToInt

/** Keeps a zoomed image sliding after a fling until the scroller stops or reaches an edge. */
class FlingRunnable(val attacher: ImageZoomAttacher, context: Context) : Runnable {

    val scroller = FlingState(context)
    private var currentX = 0
    private var currentY = 0

    /** The scroll position is the image's offset past the view's top left corner. */
    fun fling(velocityX: Int, velocityY: Int) {
        val rect = attacher.getDisplayRect(attacher.getDrawMatrix()) ?: return
        val imageView = attacher.getImageView()
        val maxX = max(0, (rect.width() - ImageZoomAttacher.getImageViewWidth(imageView)).roundToInt())
        val maxY = max(0, (rect.height() - ImageZoomAttacher.getImageViewHeight(imageView)).roundToInt())
        currentX = (-rect.left).roundToInt()
        currentY = (-rect.top).roundToInt()
        scroller.fling.fling(currentX, currentY, -velocityX, -velocityY, 0, maxX, 0, maxY)
    }

    override fun run() {
        val imageView = attacher.getImageView() ?: return
        val fling = scroller.fling
        if (fling.isFinished || !fling.computeScrollOffset()) return
        attacher.suppMatrix.postTranslate((currentX - fling.currX).toFloat(), (currentY - fling.currY).toFloat())
        attacher.checkMatrixBounds()
        attacher.setImageViewMatrix(attacher.getDrawMatrix())
        currentX = fling.currX
        currentY = fling.currY
        imageView.postOnAnimation(this)
    }
}
