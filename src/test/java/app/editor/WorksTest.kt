package app.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.datastore.preferences.core.edit
import app.common.AppUtils
import app.dialogs.DeleteDialog
import app.dialogs.RateDialogFragment
import app.dialogs.ResultDialogFragment
import app.dialogs.TemplateDialogFragment
import app.lanlezo.ui.ColorFileViewModel
import app.lanlezo.ui.FloodFillViewModel
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.TemplateData
import com.norribex.coloringbook.ui.activity.FillActivity
import com.norribex.coloringbook.ui.activity.ListColoringActivity
import com.norribex.coloringbook.ui.activity.MainActivity
import com.squareup.picasso.Picasso
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class WorksTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The factory keeps the first application it saw for the whole process, so each test's
        // view models would read an earlier test's files.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        try {
            Picasso.setSingletonInstance(Picasso.Builder(app).build())
        } catch (e: IllegalStateException) {
        }
    }

    /** The preferences' store lives as long as the process: the finish count goes back to none. */
    @After
    fun tearDown() = runBlocking<Unit> { AppUtils.getDataStore2(app).edit { it.clear() } }

    private fun work(dir: File, name: String = "1"): File = File(dir, "Sea_Life/$name.png").apply {
        parentFile!!.mkdirs()
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun waitFor(millis: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun click(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun page(activity: FragmentActivity, type: Int): WorkFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<TemplatePagerFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<WorkFragment>()
            .single { it.arguments?.getString("TYPE") == activity.getString(type) }

    private inline fun <reified T : Fragment> Fragment.child(tag: String? = null): T? =
        childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { tag == null || it.tag == tag }

    /** Starts the main screen over the saved works the test wrote and returns its Fill works page. */
    private fun fillWorks(): WorkFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { page(activity, R.string.fill_cover).adapter?.items?.isNotEmpty() == true }
        return page(activity, R.string.fill_cover)
    }

    private fun open(works: WorkFragment): TemplateDialogFragment {
        waitFor { works.binding!!.rcvWork.findViewHolderForAdapterPosition(0) != null }
        click(works.binding!!.rcvWork.findViewHolderForAdapterPosition(0)!!.itemView)
        return works.child<TemplateDialogFragment>()!!
    }

    private fun editorStarted(works: WorkFragment, millis: Long = 10000): Intent? {
        val activity = shadowOf(works.requireActivity())
        runCatching { waitFor(millis) { activity.peekNextStartedActivityForResult() != null } }
        return activity.nextStartedActivityForResult?.intent
    }

    /** Continue colouring on the first work (Sea Life 1) opens the Fill editor with its template. */
    private fun continueColouring(works: WorkFragment): Intent {
        click(open(works).binding!!.btnColor)
        val editor = editorStarted(works)!!
        assertEquals(FillActivity::class.java.name, editor.component!!.className)
        val template = editor.getParcelableExtra<TemplateData>("TEMPLATE_DATA")!!
        assertEquals("Sea Life" to "1", template.category to template.name)
        return editor
    }

    /** Start over on the first work, once the warning is confirmed, opens the editor afresh. */
    private fun startOver(works: WorkFragment) {
        val dialog = open(works)
        click(dialog.binding!!.imgReset)
        click(dialog.child<ResultDialogFragment>("DIALOG_WARNING")!!.binding!!.btnOk!!)
        assertTrue(editorStarted(works)!!.getBooleanExtra("IS_DOWNLOAD", false))
    }

    @Test
    fun aSavedFillWorkIsListedOnTheFillTabOnlyAndOpensInTheFillEditor() {
        val file = work(app.filesDir)
        val works = fillWorks()
        assertEquals("file://$file", (works.adapter!!.items.single() as TemplateData).urlLocal)
        val brush = page(works.requireActivity() as MainActivity, R.string.others)
        assertTrue(brush.adapter!!.items.isEmpty())
        assertEquals(View.VISIBLE, brush.binding!!.layoutEmpty.visibility)

        assertFalse(continueColouring(works).getBooleanExtra("IS_DOWNLOAD", true))
    }

    @Test
    fun deleteRemovesTheFileAndTheEntryOnlyAfterConfirmation() {
        val file = work(app.filesDir)
        val works = fillWorks()
        val dialog = open(works)
        click(dialog.binding!!.imgDelete)
        click(dialog.child<DeleteDialog>()!!.binding!!.secondView)
        assertTrue(file.exists())
        assertEquals(1, works.adapter!!.items.size)

        click(dialog.binding!!.imgDelete)
        click(dialog.child<DeleteDialog>()!!.binding!!.firstView)
        assertFalse(file.exists())
        assertTrue(works.adapter!!.items.isEmpty())
        assertEquals(View.VISIBLE, works.binding!!.layoutEmpty.visibility)
    }

    @Test
    fun resetAsksAndCancelKeepsTheWork() {
        val file = work(app.filesDir)
        val works = fillWorks()
        val dialog = open(works)
        click(dialog.binding!!.imgReset)
        click(dialog.child<ResultDialogFragment>("DIALOG_WARNING")!!.binding!!.btnCancel!!)
        assertNull(editorStarted(works, 1000))
        assertTrue(file.exists())
        assertEquals(1, works.adapter!!.items.size)

        startOver(works)
    }

    @Test
    fun aCopyIsListedOnItsOwnPageOnly() {
        work(app.filesDir)
        work(app.cacheDir)
        val works = fillWorks()
        val brush = page(works.requireActivity(), R.string.others)
        waitFor { brush.adapter!!.items.size == 1 }
        click(open(brush).binding!!.imgClose)

        click(open(works).binding!!.imgConfirm)
        waitFor { works.adapter!!.items.size == 2 }
        assertEquals(1, brush.adapter!!.items.size)
    }

    @Test
    fun theFillEditorsHistoryListsTheFillWorksWhoseActionsOpenTheEditor() {
        work(app.filesDir)
        val fill = Robolectric.buildActivity(FillActivity::class.java).setup().get()
        waitFor { fill.binding.imgHistory.isEnabled }
        click(fill.binding.imgHistory)
        val history = Robolectric.buildActivity(ListColoringActivity::class.java, shadowOf(fill).nextStartedActivity).setup().get()
        waitFor { page(history, R.string.fill_cover).adapter?.items?.isNotEmpty() == true }
        val works = page(history, R.string.fill_cover)

        continueColouring(works)
        startOver(works)
    }

    @Test
    fun downloadReportsSuccessForARealFile() {
        work(app.filesDir)
        val works = fillWorks()
        click(open(works).binding!!.imgDownload)
        waitFor { works.child<ResultDialogFragment>("DIALOG_DOWNLOAD") != null }
    }

    @Test
    fun aNewBrushSaveIsListedWithItsOwnFile() = runBlocking {
        val file = work(app.cacheDir)
        val viewModel = ColorFileViewModel(app)
        viewModel.importFile(app.getString(R.string.others), "Sea Life", file.absolutePath)
        val (template, type) = withTimeout(5000) { viewModel.resultFlow.filterNotNull().first() }
        assertEquals("file://$file" to app.getString(R.string.others), template.urlLocal to type)
    }

    /** Opens the work in the editor and returns from it as a save of [saved] does. */
    private fun finish(works: WorkFragment, saved: File): CategoryDetailFragment {
        click(open(works).binding!!.btnColor)
        val editor = editorStarted(works)!!
        val result = Intent().putExtra("GO_TO_SAVED", true).putExtra("GO_TO_WORK_TYPE", app.getString(R.string.paint_photo))
            .putExtra("GO_TO_WORK_CATEGORY", "Sea Life").putExtra("GO_TO_WORK_PATH", saved.absolutePath)
        shadowOf(works.requireActivity()).receiveResult(editor, Activity.RESULT_OK, result)
        shadowOf(Looper.getMainLooper()).idle()
        return works.requireActivity().supportFragmentManager.findFragmentByTag("CategoryDetailFragment") as CategoryDetailFragment
    }

    private fun success(detail: CategoryDetailFragment) = detail.child<ResultDialogFragment>("DIALOG_SUCCESS")!!.binding!!.btnDone!!

    @Test
    fun theFinishedWorkShowsItsImageAndTheRateDialogComesWhenTenFinishesAreCounted() {
        runBlocking { FloodFillViewModel(app).recordLoad(9) }
        work(app.filesDir)
        val works = fillWorks()
        val saved = work(app.filesDir, "2")
        var detail = finish(works, saved)
        waitFor { detail.binding!!.imageView.drawable != null && detail.adapter!!.items.size == 3 && detail.timestamp == 9L }
        waitFor { works.adapter!!.items.size == 2 }
        assertEquals("file://$saved", (works.adapter!!.items[0] as TemplateData).urlLocal)
        click(success(detail))
        assertNull(detail.child<RateDialogFragment>())
        waitFor { detail.timestamp == 10L }
        click(detail.binding!!.viewDone)
        waitFor { works.requireActivity().supportFragmentManager.findFragmentByTag("CategoryDetailFragment") == null }

        detail = finish(works, saved)
        waitFor { detail.timestamp == 10L }
        click(success(detail))
        assertNotNull(detail.child<RateDialogFragment>("RattingDialog"))
    }

    @Test
    fun aLowRatingAsksForFeedbackAndOnlyAHighOneOpensTheStore() {
        runBlocking { FloodFillViewModel(app).recordLoad(20) }
        work(app.filesDir)
        val works = fillWorks()
        val detail = finish(works, work(app.filesDir, "2"))
        waitFor { detail.timestamp == 20L }
        click(success(detail))
        waitFor { detail.timestamp == 21L }
        val rate = detail.child<RateDialogFragment>("RattingDialog")!!
        val b = rate.binding!!
        click(b.rcvRatting.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals(View.VISIBLE, b.editRate.visibility)
        click(b.btnRate)
        assertEquals(app.getString(R.string.feedback_received), b.tvTitle.text.toString())
        val started = generateSequence { shadowOf(works.requireActivity()).nextStartedActivity }.toList()
        assertTrue(started.none { it.data?.scheme == "market" })
        rate.onRated!!("", 4)
        assertEquals("market", shadowOf(works.requireActivity()).nextStartedActivity.data!!.scheme)
    }
}
