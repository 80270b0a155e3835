package com.norribex.coloringbook.photoview

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup.LayoutParams
import androidx.core.graphics.ColorUtils
import com.norribex.coloringbook.custom.gradientseekbar.GradientSeekBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class FillCanvasTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun touch(view: android.view.View, action: Int, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    @Test
    fun tapFillsOnlyTheTappedRegionAndUndoRedoRestoreIt() {
        ShadowPausedAsyncTask.overrideExecutor(Executor { it.run() })
        // 20x10 white with a black line down column 10: two closed regions.
        val pixels = IntArray(200) { if (it % 20 == 10) Color.BLACK else Color.WHITE }
        val bitmap = Bitmap.createBitmap(pixels, 20, 10, Bitmap.Config.ARGB_8888)
        val view = ColourImageView(activity)
        activity.setContentView(view, LayoutParams(200, 100))
        shadowOf(Looper.getMainLooper()).idle()
        // As FillResultObserver hands it the line art.
        view.setImageBitmap(bitmap)
        ImageZoomAttacher(view, bitmap)
        view.setPixels(pixels)
        view.setColor(Color.RED)

        // The image is fitted 10x, so view (55, 55) is pixel (5, 5), left of the line.
        touch(view, MotionEvent.ACTION_DOWN, 55f, 55f)
        touch(view, MotionEvent.ACTION_UP, 55f, 55f)
        shadowOf(Looper.getMainLooper()).idle()

        val filled = view.bitmap!!
        assertEquals(Color.RED, filled.getPixel(0, 0))
        assertEquals(Color.RED, filled.getPixel(9, 9))
        assertEquals(Color.BLACK, filled.getPixel(10, 5))
        assertEquals(Color.WHITE, filled.getPixel(11, 5))
        assertEquals(Color.WHITE, filled.getPixel(19, 0))

        view.undo()
        assertEquals(Color.WHITE, view.bitmap!!.getPixel(5, 5))
        view.redo()
        assertEquals(Color.RED, view.bitmap!!.getPixel(5, 5))
        assertEquals(Color.WHITE, view.bitmap!!.getPixel(15, 5))
    }

    @Test
    fun draggingTheGradientBarReportsTheOffsetAndItsColour() {
        val bar = GradientSeekBar(activity)
        activity.setContentView(bar, LayoutParams(200, LayoutParams.WRAP_CONTENT))
        shadowOf(Looper.getMainLooper()).idle()
        bar.gradientColors[0] = Color.WHITE
        bar.gradientColors[1] = Color.BLUE
        bar.gradientDrawable.colors = bar.gradientColors
        bar.refresh()
        var reported: Pair<Float, Int>? = null
        bar.setColorChangeListener { offset, colour -> reported = offset to colour }

        // The bar runs from thumbRadius to 200 - thumbRadius; its middle is x = 100.
        touch(bar, MotionEvent.ACTION_DOWN, 100f, 5f)
        assertEquals(0.5f, reported!!.first, 0.01f)
        assertEquals(ColorUtils.blendARGB(Color.WHITE, Color.BLUE, reported!!.first), reported!!.second)
        touch(bar, MotionEvent.ACTION_MOVE, 500f, 5f)
        assertEquals(1f to Color.BLUE, reported)
        assertEquals(1f, bar.offset)
    }
}
