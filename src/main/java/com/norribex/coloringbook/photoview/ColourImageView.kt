package com.norribex.coloringbook.photoview

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.AsyncTask
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.util.Stack

/**
 * The fill canvas. It shows [bitmap], the line art with everything filled or drawn so far, and
 * keeps the earlier bitmaps for undo and redo. ImageZoomAttacher turns a tap into a colour pick, a
 * line or a flood fill (zoom.FillColorTask), depending on [model].
 */
class ColourImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    enum class Model { PICK_COLOR, DRAW_LINE, FILL_COLOR }

    /** Holds the spinner that ImageZoomAttacher shows while a fill runs. */
    class ProgressHolder {
        var dialog: Dialog? = null
    }

    var bitmap: Bitmap? = null

    /** The same bitmap as [bitmap], under the name the undo and redo handlers use. */
    var currentBitmap: Bitmap?
        get() = bitmap
        set(value) {
            bitmap = value
        }

    val undoStack = Stack<Bitmap>()
    val redoStack = Stack<Bitmap>()

    // The tap point of each fill, moved between the two stacks together with its bitmap.
    val historyPoints = Stack<Point>()
    val redoPoints = Stack<Point>()

    // Earlier taps of DRAW_LINE; each new tap draws a line from the last one.
    val linePoints = Stack<Point>()

    var fillColor: Int = Color.WHITE
        private set

    // 0 while no fill is running.
    var fillStartTime: Long = 0L
    var fillTask: AsyncTask<*, *, *>? = null
    var progressDialog: ProgressHolder? = ProgressHolder()

    /** The line-art pixels that bound the fill regions, or null to use the bitmap itself. */
    var linePixels: IntArray? = null
        private set

    internal var startFillListener: (() -> Unit)? = null

    private var mode = Model.FILL_COLOR
    val model: Model
        get() = mode

    fun setModel(model: Model) {
        mode = model
    }

    fun setColor(color: Int) {
        fillColor = color
    }

    fun setPixels(pixels: IntArray) {
        linePixels = pixels
    }

    fun setOnStartFillListener(listener: () -> Unit) {
        startFillListener = listener
    }

    /** Keeps [previous] for undo; a new change drops what could be redone. */
    fun pushUndo(previous: Bitmap) {
        undoStack.push(previous)
        redoStack.clear()
        redoPoints.clear()
    }

    fun showBitmap(shown: Bitmap) {
        bitmap = shown
        setImageDrawable(BitmapDrawable(resources, shown))
    }

    /** Forgets the history of an earlier image; a new attacher calls it before it sets [bitmap]. */
    fun reset() {
        fillTask?.cancel(true)
        fillTask = null
        fillStartTime = 0L
        undoStack.clear()
        redoStack.clear()
        historyPoints.clear()
        redoPoints.clear()
        linePoints.clear()
        linePixels = null
    }

    fun clear() {
        reset()
        progressDialog?.dialog?.dismiss()
        bitmap = null
    }
}
