package zoom

import com.norribex.coloringbook.photoview.ImageZoomAttacher
import kotlin.math.min

/** Animates the attacher's zoom from [zoomStart] to [zoomEnd] around a focal point. */
class ScaleRunnable(
    val attacher: ImageZoomAttacher,
    val zoomStart: Float,
    val zoomEnd: Float,
    val focalX: Float,
    val focalY: Float
) : Runnable {

    private val startTime = System.currentTimeMillis()

    override fun run() {
        val imageView = attacher.getImageView() ?: return
        val t = min(1f, (System.currentTimeMillis() - startTime) / ZOOM_DURATION)
        val scale = zoomStart + ImageZoomAttacher.zoomInterpolator.getInterpolation(t) * (zoomEnd - zoomStart)
        attacher.onScale(scale / attacher.getScale(), focalX, focalY)
        if (t < 1f) imageView.postOnAnimation(this)
    }

    companion object {
        const val ZOOM_DURATION = 200f
    }
}
