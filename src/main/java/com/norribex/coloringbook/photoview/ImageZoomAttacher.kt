/*
 * Attaches pinch-zoom, pan and fling to an image view and turns single taps into colouring actions
 * on a mutable copy of a bitmap. The displayed transform is a base matrix that fits the drawable
 * into the view, followed by a supplementary matrix that accumulates the user's zoom and pan;
 * every change is clamped by checkMatrixBounds before being written to the view. Touch events go
 * first to the scale/drag detector and the gesture detector, then a lift of the finger is mapped
 * back to bitmap pixel coordinates. Depending on the view's model, that point picks a colour,
 * draws a line from the previous tap, or starts a flood fill with a progress dialog.
 */
package com.norribex.coloringbook.photoview

import zoom.FillColorTask
import zoom.FlingGestureListener
import zoom.FlingRunnable
import zoom.MatrixScaleAware
import android.app.Dialog
import zoom.ScaleRunnable
import gesture.ScaleDragDetector
import gesture.ScaleGestureListener
import gesture.ScaleInteractionListener
import scroller.FlingState

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.OverScroller
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView

import java.lang.ref.WeakReference

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Holds the view only weakly and registers itself as that view's touch listener and layout
 * listener, so it lives as long as the view keeps those references.
 */
class ImageZoomAttacher(imageView: AppCompatImageView, bitmap: Bitmap) :
    MatrixScaleAware,
    View.OnTouchListener,
    ScaleInteractionListener,
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Last seen view bounds; onGlobalLayout rebuilds the base matrix only when one of these four
     * differs.
     */
    var lastTop: Int = 0
    var lastRight: Int = 0
    var lastBottom: Int = 0
    var lastLeft: Int = 0
    /**
     * True when the latest event neither started nor continued a scale or a drag.
     */
    var wasStationary: Boolean = false
    /**
     * When set, the tap handling in onTouch is skipped for one event and the flag is then cleared.
     */
    var ignoreNextTouch: Boolean = false
    var isZoomEnabled: Boolean = false

    /**
     * Scratch array reused by getScale to read the supplementary matrix's nine values.
     */
    val matrixValues: FloatArray = FloatArray(9)
    /**
     * Shared output of getDisplayRect; each call overwrites it, so a returned rect is only valid
     * until the next call.
     */
    val displayRect: RectF = RectF()
    private val drawMatrix: Matrix = Matrix()
    /**
     * baseMatrix fits the drawable into the view; suppMatrix carries user zoom and pan and is
     * reset whenever the base is rebuilt.
     */
    val baseMatrix: Matrix = Matrix()
    val suppMatrix: Matrix = Matrix()

    /**
     * onScale stops zooming in once the scale reaches maxScale; onTouch animates back up when it
     * falls below minScale.
     */
    val maxScale: Float = 8.0f
    val minScale: Float = 0.5f

    /**
     * Fixed at FIT_CENTER, so updateBaseMatrix takes the setRectToRect CENTER path and
     * checkMatrixBounds centres an image smaller than the view.
     */
    val scaleType: ImageView.ScaleType? = ImageView.ScaleType.FIT_CENTER

    // Edge the image touches horizontally: -1 none, 0 left, 1 right, 2 both.
    var scrollEdge: Int = 2
    var imageViewRef: WeakReference<AppCompatImageView>? = null
    var gestureDetector: GestureDetector? = null
    var scaleDragDetector: ScaleDragDetector? = null
    var flingRunner: FlingRunnable? = null

    /**
     * Wires the listeners, forces MATRIX scale type so imageMatrix takes effect, builds the
     * detectors, computes the first base matrix, and finally gives a ColourImageView its own
     * bitmap.
     */
    init {
        imageViewRef = WeakReference(imageView)
        imageView.isDrawingCacheEnabled = true
        imageView.viewTreeObserver?.addOnGlobalLayoutListener(this)
        imageView.setOnTouchListener(this)
        if (imageView !is MatrixScaleAware && ImageView.ScaleType.MATRIX != imageView.scaleType) {
            imageView.scaleType = ImageView.ScaleType.MATRIX
        }
        if (!imageView.isInEditMode) {
            val context = imageView.context
            val detector = ScaleDragDetector()
            if (context != null) {
                val configuration = ViewConfiguration.get(context)
                // Fling velocity and touch slop come from the platform's scaled values; without a
                // context the detector keeps its defaults.
                detector.minimumVelocity = configuration.scaledMinimumFlingVelocity
                detector.touchSlop = configuration.scaledTouchSlop
            }
            // -1 marks that no pointer is being tracked yet.
            detector.activePointerId = -1
            detector.activePointerIndex = -1
            val scaleListener = ScaleGestureListener(detector)
            if (context != null) {
                detector.scaleDetector = ScaleGestureDetector(context, scaleListener)
            }
            // Routes the detector's scale callbacks, such as onScale, back into this class.
            detector.listener = this
            scaleDragDetector = detector
            gestureDetector =
                GestureDetector(imageView.context, FlingGestureListener(this))
            isZoomEnabled = true
            // The view was just stored, so this normally runs against it; resetting a
            // ColourImageView before the base matrix is computed.
            getImageView()?.also { imageView ->
                if (imageView is ColourImageView) {
                    imageView.reset()
                }
                if (isZoomEnabled) {
                    if (imageView !is MatrixScaleAware && ImageView.ScaleType.MATRIX != imageView.scaleType) {
                        imageView.scaleType = ImageView.ScaleType.MATRIX
                    }
                    updateBaseMatrix(imageView.drawable)
                } else {
                    suppMatrix.reset()
                    setImageViewMatrix(getDrawMatrix())
                    checkMatrixBounds()
                }
            }
        }

        if (imageView is ColourImageView) {
            // Copy with isMutable true, because drawing through a Canvas and flood filling need a
            // mutable bitmap; the caller's bitmap is left untouched.
            imageView.bitmap = bitmap.copy(bitmap.config, true)
        }
    }

    /**
     * Stops any running fling immediately and drops the runner, so a new touch does not fight an
     * ongoing animation.
     */
    fun cancelFling() {
        flingRunner?.also {
            if (LOG_ENABLED) {
                Log.d(LOG_TAG, "Cancel Fling")
            }
            (it.scroller as FlingState?)?.also { state ->
                state.fling.forceFinished(true)
            }
            flingRunner = null
        }
    }

    /**
     * Adds to suppMatrix the translation that keeps the image in view and records scrollEdge;
     * returns false when there is no drawable or view. Example: view height 1000, image height 400
     * with top at 100 gives deltaY = (1000 - 400) / 2 - 100 = 200, centring it. A taller image
     * with top at 30 gives deltaY = -30. Callers must still apply the draw matrix to the view
     * themselves.
     */
    fun checkMatrixBounds(): Boolean {
        getDisplayRect(getDrawMatrix())?.also { rect ->
            if (getImageView() == null) return false
            val height: Float = rect.height()
            val width: Float = rect.width()
            var deltaX = 0.0f
            var deltaY = 0.0f

            val imageViewHeight: Int = getImageViewHeight(getImageView())
            if (height <= imageViewHeight.toFloat()) {
                when (scaleType) {
                    null -> {}
                    ImageView.ScaleType.FIT_START -> deltaY = -rect.top
                    ImageView.ScaleType.FIT_END -> deltaY = (imageViewHeight.toFloat() - height) - rect.top
                    else -> deltaY =
                        (imageViewHeight.toFloat() - height) / 2.0f - rect.top
                }
            } else if (rect.top > 0.0f) {
                deltaY = -rect.top
            } else if (rect.bottom < imageViewHeight.toFloat()) {
                deltaY = imageViewHeight.toFloat() - rect.bottom
            }

            val imageViewWidth = getImageViewWidth(getImageView())
            if (width <= imageViewWidth.toFloat()) {
                when (scaleType) {
                    null -> {}
                    ImageView.ScaleType.FIT_START -> deltaX = -rect.left
                    ImageView.ScaleType.FIT_END -> deltaX =
                        (imageViewWidth.toFloat() - width) - rect.left

                    else -> deltaX =
                        (imageViewWidth.toFloat() - width) / 2.0f - rect.left
                }
                // The whole width fits, so both horizontal edges count as reached.
                scrollEdge = 2
            } else if (rect.left > 0.0f) {
                deltaX = -rect.left
                scrollEdge = 0
            } else if (rect.right < imageViewWidth.toFloat()) {
                deltaX = imageViewWidth.toFloat() - rect.right
                scrollEdge = 1
            } else {
                // Wider than the view and touching neither edge.
                scrollEdge = -1
            }

            suppMatrix.postTranslate(deltaX, deltaY)
            return true
        }
        return false
    }

    /**
     * Maps the drawable's intrinsic bounds through the given matrix. Example: a 500x500 drawable
     * under scale 2 plus a translation of (0, -100) yields (0, -100, 1000, 900). Returns null
     * without a view or a drawable.
     */
    fun getDisplayRect(matrix: Matrix): RectF? {
        getImageView()?.run {
            drawable?.also {
                val width = it.intrinsicWidth.toFloat()
                val height = it.intrinsicHeight.toFloat()
                displayRect.set(0.0f, 0.0f, width, height)
                matrix.mapRect(displayRect)
                return displayRect
            } ?: return null
        } ?: return null
        return null
    }

    /**
     * Composes base then supplementary into one reused matrix, so the result is overwritten by the
     * next call.
     */
    fun getDrawMatrix(): Matrix = drawMatrix.apply {
        set(baseMatrix)
        postConcat(suppMatrix)
    }

    /**
     * When the weak reference has been cleared, unregisters the listeners, cancels the fling,
     * drops the reference and logs, after which this and every caller get null.
     */
    override fun getImageView(): AppCompatImageView? {
        val imageView: AppCompatImageView? = this.imageViewRef?.get()
        if (imageView == null) {
            imageViewRef?.get()?.also { view ->
                view.viewTreeObserver?.also { observer ->
                    if (observer.isAlive) {
                        observer.removeGlobalOnLayoutListener(this@ImageZoomAttacher)
                    }
                }
                view.setOnTouchListener(null)
                cancelFling()
            }
            gestureDetector?.setOnDoubleTapListener(null)
            imageViewRef = null
            Log.d(
                LOG_TAG,
                "ImageView no longer exists. You should not use this PhotoViewAttacher any more."
            )
        }
        return imageView
    }

    /**
     * Reads the supplementary matrix only and returns sqrt(MSCALE_X² + MSKEW_Y²), which stays the
     * true scale even if the matrix is rotated. Example: values[0] = 3 and values[3] = 0 give 3.
     */
    override fun getScale() = sqrt(
        matrixValues.let { values ->
            (suppMatrix.run {
                getValues(values).let {
                    values[0].toDouble().pow(2.0)
                } + getValues(values)
                    .let {
                        values[3]
                            .toDouble()
                            .pow(2.0)
                    }
            }).toFloat()
        }.toDouble()
    ).toFloat()

    /**
     * Called by the scale detector with a per-step factor and a focus point in view coordinates.
     */
    override fun onScale(scaleFactor: Float, focusX: Float, focusY: Float) {
        if (LOG_ENABLED) {
            String.format("onScale: scale: %.2f. fX: %.2f. fY: %.2f", scaleFactor, focusX, focusY)
                .also {
                    Log.d(
                        LOG_TAG, it
                    )
                }
        }
        // At or above maxScale only factors below 1 are accepted, so the user can still zoom out.
        // Example: at scale 8, 1.1 is ignored and 0.9 is applied.
        if (getScale() < maxScale || scaleFactor < 1.0f) {
            suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY)
            // Bounds are corrected before the matrix is written, so an out-of-range frame is never
            // shown.
            if (checkMatrixBounds()) {
                setImageViewMatrix(getDrawMatrix())
            }
        }
    }

    /**
     * Writes the matrix to the view; the check throws IllegalStateException if the scale type has
     * been switched away from MATRIX on a view that is not MatrixScaleAware.
     */
    fun setImageViewMatrix(matrix: Matrix) {
        getDisplayRect(matrix)
        getImageView()?.also {
            check(getImageView() == null || getImageView() is MatrixScaleAware || ImageView.ScaleType.MATRIX == getImageView()?.scaleType) { "The ImageView's ScaleType has been changed since attaching a PhotoViewAttacher" }
            it.imageMatrix = matrix
        }
    }

    /**
     * Rebuilds baseMatrix from the view's padded content size and the drawable's intrinsic size,
     * then discards the user's zoom and pan. Example for CENTER_CROP: view 1000x800 and image
     * 500x500 give scales 2 and 1.6, the larger 2 is used and the image is shifted by (0, -100).
     */
    fun updateBaseMatrix(drawable: Drawable?) {
        getImageView()?.also {
            drawable?.also {
                val viewWidth = getImageViewWidth(getImageView()).toFloat()
                val viewHeight = getImageViewHeight(getImageView()).toFloat()
                val intrinsicWidth = drawable.intrinsicWidth
                val intrinsicHeight = drawable.intrinsicHeight
                baseMatrix.reset()
                val widthScale = viewWidth / intrinsicWidth

                val heightScale = viewHeight / intrinsicHeight
                when (scaleType) {
                    ImageView.ScaleType.CENTER -> {
                        baseMatrix.postTranslate(
                            (viewWidth - intrinsicWidth) / 2.0f, (viewHeight - intrinsicHeight)
                                    / 2.0f
                        )
                    }

                    ImageView.ScaleType.CENTER_CROP -> {
                        val maxScale = widthScale.toDouble().coerceAtLeast(heightScale.toDouble())
                            .toFloat()
                        baseMatrix.postScale(maxScale, maxScale)
                        baseMatrix.postTranslate(
                            (viewWidth - intrinsicWidth * maxScale) / 2.0f,
                            (viewHeight - intrinsicHeight * maxScale) / 2.0f
                        )
                    }

                    ImageView.ScaleType.CENTER_INSIDE -> {
                        // CENTER_INSIDE never enlarges: the scale is at most 1, even for a small
                        // image.
                        val minScale =
                            1.0.coerceAtMost(widthScale.toDouble().coerceAtMost(heightScale.toDouble()))
                                .toFloat()
                        baseMatrix.postScale(minScale, minScale)
                        baseMatrix.postTranslate(
                            (viewWidth - intrinsicWidth * minScale) / 2.0f,
                            (viewHeight - intrinsicHeight * minScale) / 2.0f
                        )
                    }

                    else -> {
                        val source = RectF(0.0f, 0.0f, intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
                        val destination = RectF(0.0f, 0.0f, viewWidth, viewHeight)
                        when (scaleType) {
                            ImageView.ScaleType.FIT_CENTER -> baseMatrix.setRectToRect(
                                source, destination,
                                Matrix.ScaleToFit.CENTER
                            )

                            ImageView.ScaleType.FIT_END -> baseMatrix.setRectToRect(
                                source, destination,
                                Matrix.ScaleToFit.END
                            )

                            ImageView.ScaleType.FIT_XY -> baseMatrix.setRectToRect(
                                source, destination,
                                Matrix.ScaleToFit.FILL
                            )

                            ImageView.ScaleType.FIT_START -> baseMatrix.setRectToRect(
                                source, destination,
                                Matrix.ScaleToFit.START
                            )

                            else -> {
                            }
                        }
                    }
                }
                // Zoom and pan are dropped, so a layout change returns the image to its fitted
                // position.
                suppMatrix.reset()
                setImageViewMatrix(getDrawMatrix())
                checkMatrixBounds()
            }
        }
    }

    /**
     * Layout passes are frequent; comparing against the cached bounds keeps the user's zoom until
     * the view actually moves or resizes.
     */
    override fun onGlobalLayout() {
        getImageView()?.also { imageView ->
            if (this.isZoomEnabled) {
                val top = imageView.top
                val right = imageView.right
                val bottom = imageView.bottom
                val left = imageView.left
                if (top != lastTop || bottom != lastBottom || left != lastLeft || right != lastRight) {
                    updateBaseMatrix(imageView.drawable)
                    lastTop = top
                    lastRight = right
                    lastBottom = bottom
                    lastLeft = left
                }
            } else {
                updateBaseMatrix(imageView.drawable)
            }
        }
    }

    /**
     * Returns false when zoom is disabled or the view has no drawable, leaving the event to
     * others. Cancel events skip the detectors but still get bounds correction. An event consumed
     * by the gesture detector returns early and does no tap handling.
     */
    override fun onTouch(v: View, ev: MotionEvent): Boolean {
        val isZoomEnabled = this.isZoomEnabled
        var handled = false
        if (!isZoomEnabled || v !is AppCompatImageView || v.drawable == null) {
            return false
        }
        if (ev.action != MotionEvent.ACTION_CANCEL) {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                // Stops parent containers from stealing the gesture for scrolling, and any fling
                // is halted when a new touch starts.
                v.parent?.requestDisallowInterceptTouchEvent(true)
                    ?: Log.d(LOG_TAG, "onTouch getParent() returned null")
                cancelFling()
            }
            scaleDragDetector?.also {
                val wasScaling = it.isScaling()
                val wasDragging = it.isDragging
                it.onTouchEvent(ev)
                val isNotScaling = !wasScaling && !it.isScaling()
                val isNotDragging = !wasDragging && !it.isDragging
                wasStationary = isNotScaling && isNotDragging
                // sIsInteracting lives in the companion object, so it is shared by every instance;
                // it stays true while this detector scales or drags, which suppresses tap handling
                // below.
                sIsInteracting = it.isScaling() || it.isDragging

                Log.d(TAG,"it.isScaling() = ${it.isScaling()}")
                Log.d(TAG,"it.isDragging() = ${ it.isDragging}")
                handled = true
            }
            if (gestureDetector?.onTouchEvent(ev) == true) {
                return true
            }
        }
        // Corrects suppMatrix here but leaves the view's matrix unchanged until a later
        // setImageViewMatrix.
        checkMatrixBounds()
        getDisplayRect(getDrawMatrix())?.also {
            if (getScale() < minScale) {
                // Below minScale, animates from the current scale back to minScale, centred on the
                // image's displayed centre.
                v.post(ScaleRunnable(this,getScale(), minScale, it.centerX(), it.centerY()))
                handled = true
            }
        }

        // Tap handling runs only when no skip is pending and nothing is scaling or dragging;
        // otherwise the skip flag is just cleared.
        if(!ignoreNextTouch && !sIsInteracting) {
            sIsInteracting = true

            Log.d(TAG, "ev.action = ${ev.action}")

            // Only the lift of the finger counts as a tap.
            if (v is AppCompatImageView && ev.action == MotionEvent.ACTION_UP){
                run imagePoint@{
                    if (!ignoreNextTouch) {
                        val matrix = Matrix()
                        // Inverting the view matrix turns the touch point into bitmap pixel
                        // coordinates. Example: scale 2 with translation (100, 50) maps a touch at
                        // (300, 250) to (100, 100).
                        v.imageMatrix.invert(matrix)
                        val xy = floatArrayOf(ev.x, ev.y)
                        matrix.mapPoints(xy)
                        val x = Math.round(xy[0])
                        val y = Math.round(xy[1])
                        if (v is ColourImageView) {
                            val colourImageView = v
                            when (colourImageView.model) {

                                // Adopts the touched colour unless its RGB channels are all zero
                                // or the pixel value is 0; getPixel throws for points outside the
                                // bitmap, which the catch absorbs.
                                ColourImageView.Model.PICK_COLOR -> {
                                    try {
                                        colourImageView.bitmap?.also { bitmap ->
                                            bitmap.getPixel(x,y).also { colour ->
                                                if ((Color.red(colour) == 0 &&
                                                            Color.green(colour) == 0 && Color.blue(colour) == 0)
                                                    || (bitmap.getPixel(x,y) == 0)){
                                                    return@imagePoint
                                                }
                                                colourImageView.setColor(colour)
                                            }
                                        }
                                    } catch (e: Exception){
                                        // Points outside the bitmap are ignored.
                                    }
                                }

                                // linePoints holds earlier taps: the first tap only records its
                                // point, and each later tap draws from the last recorded point to
                                // this one.
                                ColourImageView.Model.DRAW_LINE -> {
                                    colourImageView.linePoints.also { stack ->
                                        if (!stack.empty()){
                                            var pX = stack.peek().x
                                            var pY = stack.peek().y
                                            try {
                                                Log.e(TAG,"draw: $pX,$pY,$x,$y")
                                                colourImageView.bitmap?.also { bitmap ->
                                                    if (pX >= bitmap.width ) pX = bitmap.width -1
                                                    if (pY >= bitmap.height) pY = bitmap.height -1

                                                    if (pX < 0 ) pX = 0
                                                    if (pY < 0) pY = 0


                                                    var xxx = x
                                                    var yyy = y

                                                    if (x >= bitmap.width ) xxx = bitmap.width -1
                                                    if (y >= bitmap.height) yyy = bitmap.height -1

                                                    if (xxx < 0 ) xxx = 0
                                                    if (yyy < 0) yyy = 0

                                                    bitmap.getPixel(xxx,yyy)
                                                    bitmap.getPixel(pX,pY)

                                                    // The pre-draw copy goes onto the undo stack first,
                                                    // and the catch pops it again if drawing fails, so
                                                    // the stack holds no entry for a failed line.
                                                    colourImageView.pushUndo(bitmap.copy(bitmap.config, true))
                                                    val canvas = Canvas(bitmap)
                                                    val paint = Paint()
                                                    paint.color = Color.BLACK
                                                    paint.strokeWidth = 2.0f
                                                    canvas.drawLine(pX.toFloat(), pY.toFloat(),
                                                        xxx.toFloat(), yyy.toFloat(), paint)
                                                    // Wraps the same bitmap that was just drawn on, so
                                                    // the view shows the new line.
                                                    colourImageView.setImageDrawable(
                                                        BitmapDrawable(
                                                            colourImageView.resources, bitmap
                                                        ))
                                                }
                                            } catch (e: Exception){
                                                Log.e(TAG,"draw line: ${e.message}")
                                                colourImageView.undoStack.also {
                                                    if (!it.empty()) it.pop()
                                                }
                                            }
                                            // Recorded even when drawing failed, so the next tap
                                            // draws from here.
                                            stack.push(Point(x,y))

                                        } else stack.push(Point(x,y))
                                    }
                                }

                                ColourImageView.Model.FILL_COLOR -> {
                                    // A fill starts only when fillStartTime is 0.
                                    if (colourImageView.fillStartTime == 0L) {
                                        colourImageView.bitmap?.also { bitmap ->
                                            Log.d(TAG, "x = $x, y = $y")
                                            Log.d(
                                                TAG,
                                                "bm.width = ${bitmap.width}, bm.height = ${bitmap.height}"
                                            )

                                            // Fills only inside the bitmap, on a pixel not already
                                            // the fill colour, and not on a pixel whose RGB
                                            // channels are all zero or whose value is 0.
                                            if (x in 0..<bitmap.width && y >= 0 && y < bitmap.height
                                                && colourImageView.fillColor != bitmap.getPixel(x, y)
                                                && bitmap.getPixel(x, y) != colourImageView.fillColor
                                            ) {

                                                bitmap.getPixel(x,y).also { colour ->
                                                    if ((Color.red(colour) == 0 &&
                                                                Color.green(colour) == 0 && Color.blue(colour) == 0)
                                                        || (bitmap.getPixel(x,y) == 0)){
                                                        return@imagePoint
                                                    }
                                                }

                                                // Shows a cancelable spinner dialog that does not
                                                // dim or tint the screen, and stores it on the
                                                // view's progress holder.
                                                val progressDialog = colourImageView.progressDialog
                                                progressDialog?.also { progress ->
                                                    colourImageView.context?.also { context ->
                                                        FrameLayout(context).also { mainView ->
                                                            mainView.addView(
                                                                ProgressBar(context)
                                                            )
                                                            Dialog(context).also {

                                                                it.setCanceledOnTouchOutside(
                                                                    false
                                                                )
                                                                it.setCancelable(true)
                                                                it.requestWindowFeature(
                                                                    Window.FEATURE_NO_TITLE
                                                                )
                                                                it.window
                                                                    ?.clearFlags(
                                                                        WindowManager.LayoutParams.FLAG_DIM_BEHIND
                                                                    )
                                                                it.setContentView(mainView)
                                                                it.window
                                                                    ?.setBackgroundDrawable(
                                                                        ColorDrawable(
                                                                            Color.TRANSPARENT
                                                                        )
                                                                    )
                                                                it.show()
                                                                progress.dialog = it
                                                            }
                                                        }
                                                    }
                                                }

                                                progressDialog?.also { progress ->
                                                    progress.dialog?.setOnDismissListener(object :
                                                        DialogInterface.OnDismissListener {
                                                        // Dismissing the dialog cancels the running fill
                                                        // task and clears it from the view.
                                                        override fun onDismiss(dialog: DialogInterface?) {
                                                            if (colourImageView.fillTask != null) {
                                                                colourImageView.fillTask?.cancel(true)
                                                                colourImageView.fillTask = null
                                                            }
                                                        }
                                                    })
                                                }

                                                // The fill task gets the view and its bitmap and is
                                                // started with the tapped pixel.
                                                colourImageView.fillTask = FillColorTask(
                                                    colourImageView,
                                                    bitmap
                                                ).execute(
                                                    x,
                                                    y
                                                )
                                            }
                                        }
                                    }
                                }

                                else -> {}
                            }
                        }
                    }
                }
            }

            // Cleared again, so the next tap is handled unless a gesture sets it.
            sIsInteracting = false
        } else ignoreNextTouch = false
        return handled
    }

    companion object {
        private const val LOG_TAG = "PhotoViewAttacher"
        private const val TAG = "ColourImageView"

        /**
         * Shared by every instance; LOG_ENABLED is read once, when the class is loaded.
         */
        val zoomInterpolator = AccelerateDecelerateInterpolator()
        val LOG_ENABLED = Log.isLoggable(LOG_TAG, Log.DEBUG)
        var sIsInteracting = false

        /**
         * Content height inside the padding, or 0 without a view. Example: height 1000 with
         * padding 20 top and 30 bottom gives 950.
         */
        fun getImageViewHeight(imageView: AppCompatImageView?): Int =
            imageView?.run {
                height - paddingTop - paddingBottom
            } ?: 0

        /**
         * @return The width available for the image, based on the current ImageView's
         * dimensions and padding.
         */
        fun getImageViewWidth(imageView: AppCompatImageView?): Int =
            imageView?.run {
                // Example: width 720 with padding 16 on each side gives 688.
                width - paddingLeft - paddingRight
            } ?: 0
    }
}
