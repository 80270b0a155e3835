/*
 * Converts a GradientSeekBar's size, padding, bar size and thumb radius into pixel geometry along
 * one axis chosen by direction. It measures the view, lays out the bar, maps a touch to a 0..1
 * offset and maps an offset back to a thumb center. layoutBar and measureBounds both write into
 * and return the same barRect, so a result must be read or copied before the next call to either.
 * thumbCenter likewise reuses thumbPoint, and offsetFromTouch and thumbCenter are inverses over
 * the same rect.
 */
package gradient.seekbar

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import com.norribex.coloringbook.custom.gradientseekbar.GradientSeekBar
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * [direction]: 0 is a horizontal bar, anything else a vertical one.
 */
class BarGeometry(val direction: Int) {

    /**
     * Overwritten by every layoutBar and measureBounds call and returned by both.
     */
    val barRect = Rect()
    val thumbPoint = PointF()

    /**
     * The fill direction of the linear gradient.
     */
    @JvmField
    val orientation = when (direction) {
        1 -> GradientDrawable.Orientation.BOTTOM_TOP
        else -> GradientDrawable.Orientation.LEFT_RIGHT
    }

    fun layoutBar(bar: GradientSeekBar): Rect {
        when (direction) {
            0 -> {
                val height = bar.height - bar.paddingTop - bar.paddingBottom
                // The ends are inset by thumbRadius so a thumb centered at offset 0 or 1 stays
                // inside the padding.
                val left = bar.paddingLeft + bar.thumbRadius
                val right = bar.width - bar.paddingRight - bar.thumbRadius
                // Centers the bar in the padded height: height 100, no padding and barSize 20 give
                // top 40 and bottom 60.
                val top = bar.paddingTop + (height - bar.barSize) / 2
                val bottom = top + bar.barSize
                barRect.set(left, top, right, bottom)
            }
            else -> {
                val width = bar.width - bar.paddingLeft - bar.paddingRight
                val left = bar.paddingLeft + (width - bar.barSize) / 2
                val right = left + bar.barSize
                val top = bar.paddingTop + bar.thumbRadius
                val bottom = bar.height - bar.paddingBottom - bar.thumbRadius
                barRect.set(left, top, right, bottom)
            }
        }
        return barRect
    }

    fun getOrientation() = when (direction) {
        0 -> orientation
        else -> orientation
    }

    fun offsetFromTouch(bar: GradientSeekBar, event: MotionEvent, rect: Rect): Float {
        return when (direction) {
            0 -> {
                // Clamps the touch to the bar so the result stays in 0..1: left 10, right 110 and
                // x 60 give 50/100 = 0.5, while x 200 gives 1.
                val rawX = event.x.roundToInt()
                val x = rawX.coerceIn(rect.left, rect.right)
                val offset = x - rect.left
                offset / rect.width().toFloat()
            }
            else -> {
                val rawY = event.y.roundToInt()
                val y = rawY.coerceIn(rect.top, rect.bottom)
                val offset = (y - rect.top) / rect.height().toFloat()
                // Inverted so the bottom is 0 and the top is 1: top 0, bottom 200 and y 50 give 1
                // - 0.25 = 0.75.
                1f - offset
            }
        }
    }

    fun thumbCenter(bar: GradientSeekBar, rect: Rect): PointF {
        when (direction) {
            0 -> {
                // Reverses offsetFromTouch; the cross-axis coordinate is the view's midpoint,
                // without regard to padding.
                val x = rect.left + rect.width() * bar.offset
                val y = bar.height / 2f
                thumbPoint.set(x, y)
            }
            else -> {
                val y = rect.top + rect.height() * (1f - bar.offset)
                val x = bar.width / 2f
                thumbPoint.set(x, y)
            }
        }
        return thumbPoint
    }

    fun measureBounds(bar: GradientSeekBar, widthMeasureSpec: Int, heightMeasureSpec: Int): Rect {
        when (direction) {
            0 -> {
                val width = View.MeasureSpec.getSize(widthMeasureSpec) + bar.paddingLeft + bar.paddingRight
                // Thickness is the larger of bar size and thumb diameter so the thumb fits, while
                // length is the spec size plus padding; resolveSize then applies the spec's mode.
                val height = max(bar.barSize, bar.thumbRadius * 2) + bar.paddingTop + bar.paddingBottom
                val measuredWidth = View.resolveSize(width, widthMeasureSpec)
                val measuredHeight = View.resolveSize(height, heightMeasureSpec)
                barRect.set(0, 0, measuredWidth, measuredHeight)
            }
            else -> {
                val height = View.MeasureSpec.getSize(heightMeasureSpec) + bar.paddingTop + bar.paddingBottom
                val width = max(bar.barSize, bar.thumbRadius * 2) + bar.paddingLeft + bar.paddingRight
                val measuredWidth = View.resolveSize(width, widthMeasureSpec)
                val measuredHeight = View.resolveSize(height, heightMeasureSpec)
                barRect.set(0, 0, measuredWidth, measuredHeight)
            }
        }
        return barRect
    }
}
