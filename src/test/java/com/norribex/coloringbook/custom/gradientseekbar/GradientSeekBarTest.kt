/*
 * Checks that touching a GradientSeekBar reports, through its listener, the offset along the bar
 * and the colour blended at that offset. The bar is laid out 200 px wide in a bare activity and
 * given a white-to-blue gradient, refreshed before any touch.
 */
package com.norribex.coloringbook.custom.gradientseekbar

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup.LayoutParams
import androidx.core.graphics.ColorUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GradientSeekBarTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun touch(view: android.view.View, action: Int, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    @Test
    fun draggingTheGradientBarReportsTheOffsetAndItsColour() {
        val bar = GradientSeekBar(activity)
        activity.setContentView(bar, LayoutParams(200, LayoutParams.WRAP_CONTENT))
        // Idling the main looper runs the layout pass, so the bar has its width before any offset
        // is computed from a touch.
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
        // A move far past the right end is clamped: the listener gets offset 1 with the gradient's
        // last colour, and the bar keeps that offset.
        touch(bar, MotionEvent.ACTION_MOVE, 500f, 5f)
        assertEquals(1f to Color.BLUE, reported)
        assertEquals(1f, bar.offset)
    }
}
