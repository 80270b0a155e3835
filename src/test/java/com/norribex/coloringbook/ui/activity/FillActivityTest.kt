/*
 * Drives FillActivity with native graphics on a 40x20 template written to app storage, plus one
 * test of SwatchAdapter on its own. open makes AsyncTask work run inline and waits until the
 * colour view has its line pixels. tap maps template coordinates through the view's imageMatrix,
 * and pixel reads the colour view's bitmap in template coordinates. The tests cover fills that
 * stay in their region, undo and redo, colour picking, swatch and eraser colours, saving into the
 * works list, and the prompt before leaving unsaved work.
 */
package com.norribex.coloringbook.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.coloring.adapter.ColorPickerViewHolder
import app.coloring.adapter.SwatchAdapter
import app.dialogs.ResultDialogFragment
import app.lanlezo.ui.ColorFileViewModel
import com.norribex.coloringbook.data.model.TemplateData
import com.norribex.coloringbook.photoview.ColourImageView
import java.io.File
import java.time.Duration
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FillActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Opens the editor on a 40x20 template: a black frame split by a line at x = 20. */
    private fun open(): FillActivity {
        // AsyncTask bodies run on the calling thread, so template loading completes during the
        // looper idles; the override is set again on every open.
        ShadowPausedAsyncTask.overrideExecutor(Executor { it.run() })
        val template = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        Canvas(template).apply {
            drawColor(Color.WHITE)
            val line = Paint().apply { color = Color.BLACK; style = Paint.Style.STROKE; strokeWidth = 1f }
            // A 1 px stroke centred on .5 covers exactly one pixel column or row. The frame takes
            // rows 0 and 19 and columns 0 and 39, and the divider takes column 20, leaving columns
            // 1-19 and 21-38 as the two regions.
            drawRect(0.5f, 0.5f, 39.5f, 19.5f, line)
            drawLine(20.5f, 0f, 20.5f, 20f, line)
        }
        val file = File(app.filesDir, "template.png")
        file.outputStream().use { template.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app, FillActivity::class.java)
            .putExtra("TEMPLATE_DATA", TemplateData("Animal", "7", "file://" + file.path))
        val activity = Robolectric.buildActivity(FillActivity::class.java, intent).setup().get()
        // linePixels being set is the sign that the template has loaded and taps can be filled.
        waitFor { activity.binding.colourView.linePixels != null }
        return activity
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Taps the view over template pixel (x, y). */
    private fun tap(activity: FillActivity, x: Float, y: Float) {
        val view = activity.binding.colourView
        // imageMatrix maps template pixels to view coordinates, so (10, 10) hits the left region
        // whatever scale the view applies.
        val point = floatArrayOf(x, y).also { view.imageMatrix.mapPoints(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, point[0], point[1], 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The colour view's own bitmap is in template pixels, so x and y here are template
     * coordinates, not screen ones.
     */
    private fun pixel(activity: FillActivity, x: Int, y: Int) = activity.binding.colourView.bitmap!!.getPixel(x, y)

    @Test
    fun tapFillsOnlyTheTappedRegionAndUndoRedoRestoreIt() {
        val activity = open()
        tap(activity, 10f, 10f)
        val colour = Color.parseColor(activity.currentColor)
        // Tapping (10, 10) fills only the left region: (5, 5) takes the colour, the divider at x =
        // 20 stays black, and (30, 10) on the right stays white.
        assertEquals(listOf(colour, Color.BLACK, Color.WHITE), listOf(pixel(activity, 5, 5), pixel(activity, 20, 10), pixel(activity, 30, 10)))
        click(activity.binding.imgUndo)
        assertEquals(Color.WHITE, pixel(activity, 5, 5))
        click(activity.binding.imgRedo)
        assertEquals(colour, pixel(activity, 5, 5))
    }

    @Test
    fun pickModeTakesTheTappedColourForTheNextFill() {
        val activity = open()
        tap(activity, 10f, 10f)
        val view = activity.binding.colourView
        view.setModel(ColourImageView.Model.PICK_COLOR)
        view.setColor(Color.BLUE)
        // In PICK_COLOR mode, tapping the freshly filled region takes that region's colour as
        // fillColor, replacing the blue set just before.
        tap(activity, 10f, 10f)
        assertEquals(Color.parseColor(activity.currentColor), view.fillColor)
    }

    @Test
    fun aRecycledSwatchShowsItsNewColourAndAnEmptyOneTakesNoTap() {
        val adapter = SwatchAdapter(SwatchAdapter.COLOR_SWATCH)
        adapter.setColors(listOf("#FF0000", "", "#00FF00", "#0000FF", "#FFFF00", "#00FFFF", "#FF00FF"))
        val holder = adapter.onCreateViewHolder(FrameLayout(app), SwatchAdapter.COLOR_SWATCH)
        // Position 6 is the hidden cell.
        adapter.onBindViewHolder(holder, 6)
        // Binding the hidden cell first and then a real colour recycles the holder, so position 0
        // must make it visible again. Position 1 holds an empty string and must leave the holder
        // with no click listener.
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.itemView.visibility)
        adapter.onBindViewHolder(holder, 1)
        assertFalse(holder.itemView.hasOnClickListeners())
    }

    @Test
    fun aSwatchSetsTheNextFillsColourAndTheEraserFillsWhite() {
        val activity = open()
        val page = activity.binding.recyclerView.findViewHolderForAdapterPosition(1) as ColorPickerViewHolder
        click(page.binding.recycler.findViewHolderForAdapterPosition(2)!!.itemView)
        tap(activity, 10f, 10f)
        assertEquals(Color.parseColor("#FF0D57B6"), pixel(activity, 5, 5))
        click(activity.binding.imgEraser)
        tap(activity, 10f, 10f)
        assertEquals(Color.WHITE, pixel(activity, 5, 5))
    }

    @Test
    fun saveWritesTheWorkForTheWorksListAndClosesWithTheSavedResult() {
        val activity = open()
        tap(activity, 30f, 10f)
        click(activity.binding.btnDone)
        waitFor { activity.isFinishing }
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(result.getBooleanExtra("GO_TO_SAVED", false))
        val file = File(result.getStringExtra("GO_TO_WORK_PATH")!!)
        // (30, 10) lies in the right region tapped before saving, so the saved PNG, at template
        // scale, must hold the fill colour there.
        assertEquals(Color.parseColor(activity.currentColor), BitmapFactory.decodeFile(file.path).getPixel(30, 10))
        // The works list as the main screen reads it (its view models share the app's first Application).
        val works = ColorFileViewModel(activity.fillViewModel.getApplication()).apply { readCategories() }.categoriesState.value
        assertTrue(works.any { it.urlLocal == "file://" + file.path })
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirst() {
        val activity = open()
        tap(activity, 10f, 10f)
        click(activity.binding.imgList)
        assertFalse(activity.isFinishing)
        val dialog = activity.supportFragmentManager.findFragmentByTag("NativeDialog") as ResultDialogFragment
        // After Cancel the activity still finishes; the test checks only that the activity ends.
        click(dialog.binding!!.btnCancel as View)
        waitFor { activity.isFinishing }
    }
}
