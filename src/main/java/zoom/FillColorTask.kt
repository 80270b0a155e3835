package zoom

import android.graphics.Bitmap
import android.graphics.Point
import android.os.AsyncTask
import com.norribex.coloringbook.photoview.ColourImageView

/**
 * Fills the closed region around the tapped pixel with the view's fill colour, off the main
 * thread, on a copy of [bitmap]. The region is the 4-connected set of pixels that share the tapped
 * pixel's value in the line art (the view's linePixels, or the bitmap when it has none). The copy
 * then replaces the view's bitmap, and the old one goes on the undo stack.
 */
class FillColorTask(val view: ColourImageView, val bitmap: Bitmap) : AsyncTask<Int, Void, Bitmap>() {

    private val fillColor = view.fillColor
    private val lineArt = view.linePixels
    private var point = Point()

    override fun onPreExecute() {
        view.fillStartTime = System.currentTimeMillis()
        view.startFillListener?.invoke()
    }

    override fun doInBackground(vararg params: Int?): Bitmap {
        val x = params[0]!!
        val y = params[1]!!
        point = Point(x, y)
        val width = bitmap.width
        val size = width * bitmap.height
        val pixels = IntArray(size)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, bitmap.height)
        val border = lineArt?.takeIf { it.size >= size } ?: pixels.copyOf()
        val target = border[y * width + x]
        // Each pixel is pushed at most once, so the stack never holds more than the bitmap.
        val seen = BooleanArray(size)
        val stack = IntArray(size)
        var count = 0
        fun visit(i: Int) {
            if (!seen[i] && border[i] == target) {
                seen[i] = true
                stack[count++] = i
            }
        }
        visit(y * width + x)
        while (count > 0 && !isCancelled) {
            val i = stack[--count]
            pixels[i] = fillColor
            if (i % width > 0) visit(i - 1)
            if (i % width < width - 1) visit(i + 1)
            if (i >= width) visit(i - width)
            if (i < size - width) visit(i + width)
        }
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        result.setPixels(pixels, 0, width, 0, 0, width, bitmap.height)
        return result
    }

    override fun onPostExecute(result: Bitmap) {
        view.pushUndo(bitmap)
        view.showBitmap(result)
        view.historyPoints.push(point)
        finish()
    }

    override fun onCancelled(result: Bitmap?) {
        finish()
    }

    private fun finish() {
        view.fillStartTime = 0L
        view.fillTask = null
        view.progressDialog?.dialog?.dismiss()
    }
}
