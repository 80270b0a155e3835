/*
 * Drives BrushActivity with native graphics on a 32x16 template written to app storage. open waits
 * until history is non-empty and then records scale; drag, click and drawn all turn template
 * coordinates into view coordinates through scale. Every UI action is followed by idling the main
 * looper, so posted work has run before any pixel is read. The tests cover strokes clipped to
 * their region, zoom panning, the eraser, undo and redo, the chosen size and colour, and saving
 * with or without the back dialog.
 */
package com.norribex.coloringbook.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.dialogs.ResultDialogFragment
import com.norribex.coloringbook.data.model.TemplateData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrushActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val template = TemplateData("Test Cat", "1")
    private lateinit var activity: BrushActivity
    /** Template pixels to view pixels: the template is shown at the drawing's width. */
    private var scale = 1f

    /**
     * Polls the condition and idles the main looper between checks so posted results can arrive,
     * failing after ten seconds. It idles once more after success so whatever the change posted
     * also runs.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The editor with a 32x16 template whose line at columns 15-16 parts a left and a right region. */
    private fun open() {
        val lines = Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_8888)
        // The rect from 15 to 17 fills columns 15 and 16 with the default Paint's black, leaving
        // columns 0-14 and 17-31 white.
        Canvas(lines).apply { drawColor(Color.WHITE); drawRect(15f, 0f, 17f, 16f, android.graphics.Paint()) }
        val file = File(app.filesDir, "template.png")
        file.outputStream().use { lines.compress(Bitmap.CompressFormat.PNG, 100, it) }
        template.urlOriginal = "file://" + file.absolutePath
        val intent = Intent(app, BrushActivity::class.java).putExtra("TEMPLATE_DATA", template)
        activity = Robolectric.buildActivity(BrushActivity::class.java, intent).setup().get()
        // A non-empty history is taken as the sign that the editor has loaded the template and is
        // ready for strokes.
        waitFor { activity.history.isNotEmpty() }
        // With a 320 px wide drawing area, scale is 10, so template column 3 becomes view x 30.
        scale = activity.binding.drawingArea.width / 32f
    }

    /** A finger dragged along template row [y] from column [from] to [to], over the drawing's frame. */
    private fun drag(y: Float, from: Float, to: Float) {
        val area = activity.binding.drawingContainer
        val time = SystemClock.uptimeMillis()
        area.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from * scale, y * scale, 0))
        var x = from
        while (x < to) {
            // Steps of half a template pixel, clamped at to, give the stroke a point on every
            // column it crosses, including the line columns.
            x = minOf(x + 0.5f, to)
            area.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x * scale, y * scale, 0))
        }
        area.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, to * scale, y * scale, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(view: View) {
        // Each click first moves the clock on by one second, so no two clicks are ever closer
        // together than that.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The drawing as shown. */
    private fun shot(): Bitmap {
        val area = activity.binding.drawingArea
        return Bitmap.createBitmap(area.width, area.height, Bitmap.Config.ARGB_8888).also { area.draw(Canvas(it)) }
    }

    /** The drawing's pixel at template point ([x], [y]). */
    private fun drawn(x: Float, y: Float) = shot().getPixel((x * scale).toInt(), (y * scale).toInt())

    private val brush get() = Color.parseColor(activity.colorHex)

    @Test
    fun aStrokePaintsOnlyInsideTheRegionWhereItStarted() {
        open()
        drag(8f, 3f, 28f)
        assertEquals(brush, drawn(3f, 8f))
        assertEquals(brush, drawn(12f, 8f))
        // The stroke started left of the line, so the line keeps its black and the right region
        // stays transparent although the finger crossed into it.
        assertEquals(Color.BLACK, drawn(16f, 8f))
        assertEquals(Color.TRANSPARENT, drawn(20f, 8f))
        assertEquals(Color.TRANSPARENT, drawn(28f, 8f))
    }

    @Test
    fun zoomModeDrawsNothing() {
        open()
        click(activity.binding.imgZoom)
        drag(8f, 3f, 12f)
        assertEquals(Color.TRANSPARENT, drawn(6f, 8f))
        // The drag panned the drawing and its picture instead.
        assertEquals(9 * scale, activity.binding.drawingArea.translationX, 1f)
        assertEquals(9 * scale, activity.binding.imageView.translationX, 1f)
        click(activity.binding.imgZoom)
        // The drawing is still shifted by 9 columns, so this drag from 12 to 21 lands on drawing
        // columns 3-12 and paints column 6.
        drag(8f, 12f, 21f)
        assertEquals(brush, drawn(6f, 8f))
    }

    @Test
    fun theEraserClearsAStroke() {
        open()
        drag(8f, 3f, 12f)
        click(activity.binding.imgEraser)
        drag(8f, 3f, 12f)
        assertEquals(Color.TRANSPARENT, drawn(6f, 8f))
    }

    @Test
    fun undoRemovesTheLastStrokeAndRedoBringsItBack() {
        open()
        drag(4f, 3f, 12f)
        drag(12f, 3f, 12f)
        click(activity.binding.imgUndo)
        assertEquals(brush, drawn(6f, 4f))
        assertEquals(Color.TRANSPARENT, drawn(6f, 12f))
        click(activity.binding.imgRedo)
        assertEquals(brush, drawn(6f, 12f))
    }

    @Test
    fun theStrokeSizeAndColourChosenAreTheOnesDrawn() {
        open()
        // The middle of the stroke bar is 15, a line 30 px wide.
        val bar = activity.binding.gradientSeekBar
        val time = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, bar.width / 2f, bar.height / 2f, 0))
        assertEquals("15", activity.binding.tvStrokeSize.text.toString())
        // The second swatch of the first colour table.
        val table = activity.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        // Adapter position 1 and buildColorTables index 1 name the same table, so the expected
        // colour is that table's entry 1.
        click(table.findViewById<RecyclerView>(2131362535).getChildAt(1))
        val chosen = Color.parseColor(AppUtils.buildColorTables(activity)[1].colorList[1])
        drag(8f, 3f, 12f)

        val bitmap = shot()
        // Counting down view column 8 * scale, a 30 px line across row 8 covers about 30 rows;
        // 28-31 leaves room for the edge pixels.
        val painted = (0 until bitmap.height).count { bitmap.getPixel((8 * scale).toInt(), it) == chosen }
        assertTrue("$painted px", painted in 28..31)
    }

    @Test
    fun saveWritesThePngThatTheBrushWorksListHolds() {
        open()
        drag(8f, 3f, 12f)
        click(activity.binding.btnDone)
        waitFor { activity.isFinishing }

        // View models hold the Application of the first test in this process (AndroidViewModelFactory
        // keeps it), so the work's folder is the editor's view model's.
        val works = activity.brushViewModel
        // The space in the category becomes an underscore in the folder name: Test Cat is saved
        // under Test_Cat/1.png.
        val file = File(works.cacheDir, "Test_Cat/1.png")
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(file.absolutePath, shadowOf(activity).resultIntent.getStringExtra("GO_TO_WORK_PATH"))
        val saved = BitmapFactory.decodeFile(file.absolutePath)
        assertEquals(brush, saved.getPixel((6 * scale).toInt(), (8 * scale).toInt()))
        // At column 28, which the view shows as transparent, the saved PNG holds white.
        assertEquals(Color.WHITE, saved.getPixel((28 * scale).toInt(), (8 * scale).toInt()))

        // What the Brush works list (WorkFragment, TYPE label_work) shows.
        works.readTemplates()
        // templatesState is read right after readTemplates with no looper idle, so the call must
        // have filled the state by the time it returns.
        assertTrue(works.templatesState.value.any { it.category == "Test Cat" && it.name == "1" })
    }

    @Test
    fun backAsksAndItsSaveSavesBeforeLeaving() {
        open()
        drag(8f, 3f, 12f)
        click(activity.binding.imgBack)
        // Back after a stroke shows the ResultDialogFragment tagged NativeDialog; its OK button
        // saves the work, then the activity finishes with GO_TO_SAVED false.
        val dialog = activity.supportFragmentManager.findFragmentByTag("NativeDialog") as ResultDialogFragment
        click(dialog.binding!!.btnOk as View)
        waitFor { activity.isFinishing }
        val result = shadowOf(activity).resultIntent
        assertEquals(File(activity.brushViewModel.cacheDir, "Test_Cat/1.png").absolutePath, result.getStringExtra("GO_TO_WORK_PATH"))
        assertEquals(false, result.getBooleanExtra("GO_TO_SAVED", true))
    }
}
