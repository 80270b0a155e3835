/*
 * Draws a two-colour gradient bar with a round thumb and turns touches into a thumb offset. How
 * the bar is measured, where it sits, where the thumb centre falls and which offset a touch maps
 * to are all asked of a BarGeometry, which is rebuilt from the orientation's ordinal whenever
 * orientation is set. Each down or move event clamps the offset, redraws, then reports the offset
 * and its blended colour. Colours, offset, sizes, orientation, touch interception and thumb radius
 * survive recreation through GradientSeekBarState.
 */
package com.norribex.coloringbook.custom.gradientseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.ColorUtils
import gradient.seekbar.BarGeometry
import gradient.seekbar.GradientSeekBarState
import thumb.ThumbState
import kotlin.math.roundToInt

/**
 * A bar filled with a gradient from gradientColors[0] to gradientColors[1] and a round thumb.
 * Touching or dragging moves the thumb to an offset from 0 (start) to 1 (end) and reports the
 * offset and the colour there to the listener of [setColorChangeListener].
 */
class GradientSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // The ordinal is BarGeometry's direction.
    enum class Orientation { HORIZONTAL, VERTICAL }

    private val density = resources.displayMetrics.density
    private var geometry = BarGeometry(0)
    private var colorChangeListener: ((Float, Int) -> Unit)? = null
    /**
     * Starts at 1, so the thumb first sits at the end and shows endColor.
     */
    private var thumbOffset = 1f
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var thumbRadius = (12 * density).roundToInt()
    var barSize = (8 * density).roundToInt()
    /**
     * Derived once from the initial barSize: with density 2, barSize is 16 and this is 8; setting
     * barSize later leaves it unchanged.
     */
    var cornersRadius = barSize / 2f
    var interceptTouchEvent = true

    var orientation = Orientation.HORIZONTAL
        set(value) {
            field = value
            // Measuring, bar bounds and touch mapping all read geometry, so it is replaced before
            // the layout pass that requestLayout triggers.
            geometry = BarGeometry(value.ordinal)
            gradientDrawable.orientation = geometry.orientation
            requestLayout()
        }

    /** The gradient's two colours; edit them, set them on [gradientDrawable], then [refresh]. */
    val gradientColors = intArrayOf(Color.WHITE, Color.BLACK)
    val gradientDrawable = GradientDrawable(geometry.orientation, gradientColors)

    val colors: IntArray
        get() = gradientColors
    val gradient: GradientDrawable
        get() = gradientDrawable
    val startColor: Int
        get() = gradientColors[0]
    val endColor: Int
        get() = gradientColors[1]
    val offset: Float
        get() = thumbOffset

    fun setOffset(offset: Float) {
        // Out-of-range values clamp: 1.3 becomes 1 and -0.2 becomes 0.
        thumbOffset = offset.coerceIn(0f, 1f)
        invalidate()
    }

    fun setColorChangeListener(listener: (Float, Int) -> Unit) {
        colorChangeListener = listener
    }

    fun refresh() = invalidate()

    /**
     * A linear blend per channel: with the default white-to-black colours, offset 0.5 gives about
     * mid grey.
     */
    fun colorAt(offset: Float): Int = ColorUtils.blendARGB(startColor, endColor, offset)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val bounds = geometry.measureBounds(this, widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(bounds.width(), bounds.height())
    }

    override fun onDraw(canvas: Canvas) {
        val bar = geometry.layoutBar(this)
        gradientDrawable.bounds = bar
        gradientDrawable.cornerRadius = cornersRadius
        gradientDrawable.draw(canvas)
        val center = geometry.thumbCenter(this, bar)
        // The thumb is filled with the colour under it, then ringed in light grey, 2 dp wide, on
        // the same circle.
        thumbPaint.style = Paint.Style.FILL
        thumbPaint.color = colorAt(offset)
        canvas.drawCircle(center.x, center.y, thumbRadius.toFloat(), thumbPaint)
        thumbPaint.style = Paint.Style.STROKE
        thumbPaint.strokeWidth = 2 * density
        thumbPaint.color = Color.LTGRAY
        canvas.drawCircle(center.x, center.y, thumbRadius.toFloat(), thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Keeps a scrolling parent from taking over the drag.
                if (interceptTouchEvent) parent?.requestDisallowInterceptTouchEvent(true)
                setOffset(geometry.offsetFromTouch(this, event, geometry.layoutBar(this)))
                colorChangeListener?.invoke(offset, colorAt(offset))
            }
        }
        // Claims every gesture so that later moves arrive; up and cancel change nothing.
        return true
    }

    override fun onSaveInstanceState(): Parcelable =
        GradientSeekBarState(super.onSaveInstanceState(), this, ThumbState(thumbRadius))

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is GradientSeekBarState) return super.onRestoreInstanceState(state)
        super.onRestoreInstanceState(state.superState)
        gradientColors[0] = state.startColor
        gradientColors[1] = state.endColor
        gradientDrawable.colors = gradientColors
        setOffset(state.offset)
        barSize = state.barSize
        cornersRadius = state.cornersRadius
        orientation = Orientation.values()[state.orientation]
        interceptTouchEvent = state.interceptTouchEvent
        // A saved default thumb leaves the current radius as it is.
        if (state.thumbState != ThumbState.DEFAULT) thumbRadius = state.thumbState.radius
    }
}
