/*
 * Lets the user paint strokes that stay inside one colour region of a line-art image. loadMask
 * supplies the line art and a per-pixel map of region values, and setBitmapMaskList supplies one
 * mask per region value; a stroke only shows once both are set. On a press, the region value under
 * the finger picks a mask, which regionClip turns into a shader that is cached per region and
 * placed on the live paint by updatePaint. Each stroke keeps its own path and paint copy, and
 * onDraw replays them all over the line art into an offscreen bitmap.
 */
package com.norribex.coloringbook.brushview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.norribex.coloringbook.data.model.ColorData
import com.norribex.coloringbook.ui.activity.BrushActivity
import drawing.DrawTouchListener
import drawing.MaskListener
import drawing.ZoomTarget
import app.sessions.SessionsConfig
import zoom.ZoomHelper

class DrawingArea(context: Context?, attrs: AttributeSet?) : View(
    context, attrs
), View.OnTouchListener {
    /**
     * Each pair holds a region mask and the region value it belongs to, as read from colorMap; a
     * press uses the first pair whose value matches.
     */
    private val bitmapMasks = ArrayList<Pair<Bitmap, Int>>()
    var imageView: ImageView? = null
    var isFirst = true
    var eraserMode: Boolean = false
    var enableView: Boolean = false
    var zoomMode: Boolean = false
    var zoomEnabledStart: Boolean = false
        set(isZoomStart) {
            field = isZoomStart
            invalidate()
        }

    private val enabled = true

    var eraserStroke = 30
    var drawingColor = Color.RED
    var drawingStroke = 30
    var drawingListener: DrawTouchListener? = null
    private val paint =
        Paint().apply {
            isAntiAlias = true
            isDither = true
            color = drawingColor
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            // Brush width is twice drawingStroke, so the default 30 gives a 60 px line;
            // updatePaint keeps this rule.
            strokeWidth = drawingStroke * 2f
            maskFilter = null
        }

    fun setBitmapMaskList(bitmapMaskList: List<Pair<Bitmap, Int>>) {
        bitmapMasks.clear()
        bitmapMasks.addAll(bitmapMaskList)
        // Clearing the cache and the current region makes the next press build its clip from the
        // new masks instead of reusing a shader made from the old ones.
        regionShaders.clear()
        currentColorIndex = -1
    }

    fun setMaskListener(getMask: MaskListener?) {}

    private var path: Path = Path()
    /**
     * paths and paints are parallel lists matched by index; the first entry is an empty path with
     * the live paint, added in init.
     */
    val paths = mutableListOf<Path>()
    val paints = mutableListOf<Paint>()
    val undoPaths = mutableListOf<Path>()
    val undoPaints = mutableListOf<Paint>()

    private var drawCanvas: Canvas? = null
    private var overlayBitmap: Bitmap? = null

    private var currentColorIndex = -1

    /** Lets the brush paint only the pressed region; see [regionClip]. */
    private var regionShader: Shader? = null
    /**
     * Clip shaders built by regionClip, keyed by region value, so each mask is processed once
     * until setBitmapMaskList clears the cache.
     */
    private val regionShaders = HashMap<Int, Shader>()
    /**
     * A 1x1 transparent bitmap clamped over the whole canvas: with the SRC_IN colour filter every
     * stroke pixel gets zero alpha, so nothing shows.
     */
    private val emptyClip =
        BitmapShader(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    private val inverseMatrix = Matrix()

    private val zoomHelper = ZoomHelper(ZoomTarget(this))

    private var lastX = 0f
    private var lastY = 0f
    private var colorTouch = 0
    private var colorMap: IntArray? = null
    private var maskBitmap: Bitmap? = null

    companion object {
        /**
         * Region value used when there is no map or the touch index falls past its end.
         */
        const val DEFAULT_ZERO = 0
    }

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        setOnTouchListener(this)
        paths.add(path)
        paints.add(paint)
    }

    /**
     * Eraser strokes use eraserStroke as their full width, so the default 30 gives 30 px against
     * 60 px for the brush.
     */
    private fun updatePaint() {
        paint.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            if (eraserMode) {
                strokeWidth = eraserStroke.toFloat()
                color = Color.WHITE
                // CLEAR erases overlay pixels, including the line art and any stroke replayed
                // before this one in onDraw.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            } else {
                xfermode = null
                strokeWidth = drawingStroke * 2f
                color = drawingColor
                shader = regionShader
                // SRC_IN keeps the shader's alpha and swaps its colour for drawingColor, so the
                // region clip decides where paint lands and drawingColor decides its colour.
                colorFilter = PorterDuffColorFilter(drawingColor, PorterDuff.Mode.SRC_IN)
                // Paint has no setLayerType, so this calls the view's own method and puts the
                // whole view on a software layer.
                setLayerType(LAYER_TYPE_SOFTWARE, null)
            }
            maskFilter = null
        }
    }

    /**
     * Both inputs are copied, so later changes by the caller do not reach the view; pixels is read
     * as a row-major map with the bitmap's width.
     */
    fun loadMask(bitmap: Bitmap, pixels: IntArray) {
        maskBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        colorMap = pixels.copyOf()

        imageView?.imageMatrix?.invert(inverseMatrix)

        overlayBitmap =
            Bitmap.createBitmap(
                bitmap.width,
                bitmap.height,
                Bitmap.Config.ARGB_8888,
            )
        drawCanvas = Canvas(overlayBitmap!!)
        // This line art is wiped by the next onDraw, which clears the overlay and draws it again.
        drawCanvas!!.drawBitmap(bitmap, 0f, 0f, paint)
    }

    /**
     * A region's mask is opaque outside the region. The clip keeps what the mask leaves clear,
     * less the line art, so a stroke painted through it stays inside the region.
     */
    private fun regionClip(mask: Bitmap): Shader {
        // Draws into mask itself, so callers pass a copy to keep the stored mask unchanged.
        val canvas = Canvas(mask)
        // SRC_OUT with white inverts the alpha: a mask pixel with alpha 255 becomes clear, and one
        // with alpha 0 becomes opaque white.
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_OUT)
        maskBitmap?.let {
            // DST_OUT removes clip pixels wherever the line art is opaque, which keeps strokes off
            // the lines.
            canvas.drawBitmap(it, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) })
        }
        return BitmapShader(mask, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        overlayBitmap?.let {
            // The line art and every stroke are drawn again, so undo and redo show at once.
            drawCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            maskBitmap?.let { lines -> drawCanvas?.drawBitmap(lines, 0f, 0f, null) }
            // Strokes are replayed in list order, and zip stops at the shorter list; the cost of
            // each frame grows with the number of strokes.
            paths.zip(paints).forEach { (stroke, strokePaint) -> drawCanvas?.drawPath(stroke, strokePaint) }
            canvas.drawBitmap(it, 0f, 0f, null)
        }
    }

    /**
     * Every event is consumed in zoom mode. Otherwise a touch paints only when enableView is set,
     * the mask is loaded and the point lies inside the mask bitmap. ACTION_DOWN starts a stroke
     * and ACTION_MOVE extends it; other actions are consumed without drawing.
     */
    override fun onTouch(
        view: View,
        event: MotionEvent,
    ): Boolean {
        // Hide the loading animation and store the selected colour once per change
        drawingListener?.let { listen ->
            val activity = (listen as SessionsConfig).value as BrushActivity
            activity.binding.animationView.visibility = View.GONE

            val data = activity.templateData
            val hex = activity.colorHex

            // pendingColor holds the last stored colour, so each colour is added to the adapter
            // and the view model once, until colorHex changes.
            if (data != null && activity.pendingColor != hex) {
                activity.pendingColor = activity.colorHex
                val newColor =
                    ColorData(
                        color = activity.pendingColor,
                        category = data.category,
                        work = data.name,
                    )
                activity.colorAdapter?.addColor(newColor)
                activity.viewModel.insertColor(newColor)
            }
        }
        if (zoomMode) {
            imageView?.let {
                if (zoomEnabledStart) {
                    zoomHelper.handleTouch(it, event)
                    zoomHelper.handleTouch(this@DrawingArea, event)
                }
            }
            return true
        }
        if (!enableView) return false

        val x = event.x
        val y = event.y

        val bitmap = maskBitmap ?: return false
        // Touch coordinates are used directly as pixel positions in the mask.
        if (x < 0 || x >= bitmap.width || y < 0 || y >= bitmap.height) return false

        colorTouch =
            colorMap?.let { map ->
                val idx = y.toInt() * bitmap.width + x.toInt()
                map.getOrNull(idx)
            } ?: DEFAULT_ZERO
        Log.d("DrawingArea", "colorTouch = $colorTouch")

        val currentPaint = paint

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Entering another colour region: strokes are clipped to its mask. A press on
                // the line art has no region and paints nothing.
                if (currentColorIndex != colorTouch) {
                    currentColorIndex = colorTouch
                    // Kept when no mask pair has this value, as on a press on the line art.
                    regionShader = emptyClip
                    bitmapMasks
                        .firstOrNull { it.second == currentColorIndex }
                        ?.let { pair ->
                            regionShader = regionShaders.getOrPut(pair.second) {
                                val highlight = pair.first.copy(Bitmap.Config.ARGB_8888, true)
                                regionClip(highlight!!)
                            }
                        }
                }
                lastX = x
                lastY = y

                updatePaint()
                // Each stroke keeps its own path and a copy of the paint, for onDraw, undo and redo
                path = Path().apply { moveTo(x, y) }
                paths.add(path)
                // The copy freezes this stroke's paint, so later updatePaint calls change only the
                // live paint; a press alone does not redraw the view.
                paints.add(Paint(currentPaint))
            }

            MotionEvent.ACTION_MOVE -> {
                // Points over another region or over the line art are dropped; when the finger
                // returns, lineTo joins the last kept point to the new one with a straight
                // segment.
                if (colorTouch == currentColorIndex) {
                    path.lineTo(x, y)
                    lastX = x
                    lastY = y

                    updatePaint()
                    invalidate()
                }
            }
        }
        return true
    }
}
