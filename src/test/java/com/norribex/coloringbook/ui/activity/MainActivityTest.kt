/*
 * Drives MainActivity under Robolectric through the catalogue, the tab bar, the template preview,
 * the fill and brush editors, the premium screen, the ready prompt, editor results, an empty
 * catalogue and an offline start. Most tests begin with start(), which waits for four templates
 * and the ready dialog, answers the dialog and waits for it to close. tapTemplate() and tryIn()
 * then step through preview and editor launch. Each wait goes through idleUntil(), which drains
 * the main looper and sleeps in real time, so work from other threads can post back before the
 * next check.
 */
package com.norribex.coloringbook.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ReadyDialog
import app.dialogs.TurnOnDialog
import app.editor.CategoryDetailFragment
import app.editor.PremiumFragment
import app.editor.PreviewTemplateFragment
import app.editor.SettingsFragment
import app.editor.TemplateFragment
import app.editor.TemplatePagerFragment
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.TemplateData
import com.squareup.picasso.Picasso
import config.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Picasso throws IllegalStateException once a singleton is set, so any test after the first in
     * the same process keeps the instance already installed.
     */
    @Before
    fun picasso() {
        try {
            Picasso.setSingletonInstance(Picasso.Builder(RuntimeEnvironment.getApplication()).build())
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Polls at most 10 s of wall-clock time; on timeout check() throws
     * IllegalStateException("timed out"), which fails the calling test.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Looks only at fragments added directly to the activity's fragment manager, not child
     * fragments, and gives null when none of type T is present.
     */
    private inline fun <reified T : Fragment> MainActivity.find(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * Throws NullPointerException if the catalogue fragment is not yet attached.
     */
    private fun catalogue(activity: MainActivity) = activity.find<TemplateFragment>()!!.binding

    /** The main screen with the catalogue's first category shown and the ready prompt answered by [ready]. */
    private fun start(ready: Boolean? = null): MainActivity {
        // setup() runs the activity through create, start, resume and visible before the waits
        // begin.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.find<TemplateFragment>()?.templateAdapter?.itemCount == 4 && activity.find<ReadyDialog>() != null }
        // The adapter count alone is not enough; row 3 must also be laid out, or tapTemplate() and
        // the premium-mark checks find no view holder.
        idleUntil { catalogue(activity).rcvTemplate.findViewHolderForAdapterPosition(3) != null }
        // Only ready == true clicks secondView; both null (the default) and false click thirdView.
        val dialog = activity.find<ReadyDialog>()!!.binding!!
        (if (ready == true) dialog.secondView else dialog.thirdView).let { it.performClick() }
        // Waiting for the dialog to go keeps later find<ReadyDialog>() checks and clicks from
        // hitting a closing dialog.
        idleUntil { activity.find<ReadyDialog>() == null }
        return activity
    }

    /**
     * Throws if the row at position is not laid out; the single idle lets the click's posted work
     * run.
     */
    private fun tapTemplate(activity: MainActivity, position: Int) {
        catalogue(activity).rcvTemplate.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * With brush = true, btnBrush is clicked before btnTry, so the started intent names
     * BrushActivity rather than FillActivity; the intent is returned so a test can feed a result
     * back with receiveResult().
     */
    private fun tryIn(activity: MainActivity, brush: Boolean): Intent {
        idleUntil { activity.find<PreviewTemplateFragment>()?.view != null }
        val preview = activity.find<PreviewTemplateFragment>()!!.requireView()
        if (brush) preview.findViewById<View>(R.id.btnBrush).performClick()
        preview.findViewById<View>(R.id.btnTry).performClick()
        var started: Intent? = null
        // nextStartedActivityForResult removes the recorded start from the shadow's queue, so it
        // is captured in started the first time it appears.
        idleUntil { shadowOf(activity).nextStartedActivityForResult?.intent?.also { started = it } != null }
        // Waiting for the preview to close means the next tapTemplate() opens a fresh preview.
        idleUntil { activity.find<PreviewTemplateFragment>() == null }
        return started!!
    }

    /**
     * Category "Animal" with name "1" gives "Animal/1", the form the assertions compare.
     */
    private fun TemplateData.key() = "$category/$name"

    @Test
    fun catalogueShowsCategoriesAndFirstCategoryTemplatesWithPremiumMarks() {
        val activity = start()
        val binding = catalogue(activity)

        val labels = (0 until 4).map {
            (binding.rcvCategory.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvName)).text
        }
        assertEquals(listOf("Animal", "Flower", "Sea Life", "Vehicle"), labels.map { it.toString() })
        val shown = activity.find<TemplateFragment>()!!.templateAdapter!!.items.map { (it as TemplateData).key() }
        assertEquals(listOf("Animal/1", "Animal/2", "Animal/3", "Animal/4"), shown)
        val templates = (0 until 4).map { binding.rcvTemplate.findViewHolderForAdapterPosition(it)!!.itemView }
        // Only the third template (position 2) carries the premium mark; the next premium test
        // relies on this.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, View.GONE), templates.map { it.findViewById<View>(R.id.imgPremium).visibility })
    }

    @Test
    fun tabsShowEachPage() {
        val activity = start()
        val tabs = activity.binding.navigation.tabs

        // Tab index i must select ViewPager page i; each step also waits for that page's fragment
        // to resume.
        tabs[1].performClick()
        idleUntil { activity.find<TemplatePagerFragment>()?.isResumed == true }
        assertEquals(1, activity.binding.viewPager.currentItem)
        tabs[2].performClick()
        idleUntil { activity.find<SettingsFragment>()?.isResumed == true }
        assertEquals(2, activity.binding.viewPager.currentItem)
        tabs[0].performClick()
        idleUntil { activity.binding.viewPager.currentItem == 0 }
    }

    @Test
    fun fillAndBrushOpenTheirEditorsWithTheTemplate() {
        val activity = start()

        // Position 3 is free, so it opens the preview, whose back button must close it and hide
        // the container before the next tap.
        tapTemplate(activity, 3)
        idleUntil { activity.find<PreviewTemplateFragment>()?.view != null }
        activity.find<PreviewTemplateFragment>()!!.requireView().findViewById<View>(R.id.imgBack).performClick()
        idleUntil { activity.find<PreviewTemplateFragment>() == null && activity.binding.container.visibility == View.GONE }

        tapTemplate(activity, 0)
        val fill = tryIn(activity, brush = false)
        assertEquals(FillActivity::class.java.name, fill.component!!.className)
        assertEquals("Animal/1", fill.getParcelableExtra("TEMPLATE_DATA", TemplateData::class.java)!!.key())

        tapTemplate(activity, 1)
        val brush = tryIn(activity, brush = true)
        assertEquals(BrushActivity::class.java.name, brush.component!!.className)
        assertEquals("Animal/2", brush.getParcelableExtra("TEMPLATE_DATA", TemplateData::class.java)!!.key())
    }

    @Test
    fun premiumTemplateOpensThePremiumScreenNotTheEditor() {
        val activity = start()

        // Position 2 is the premium template, so the tap must open PremiumFragment and start no
        // activity.
        tapTemplate(activity, 2)
        idleUntil { activity.find<PremiumFragment>() != null }
        assertNull(activity.find<PreviewTemplateFragment>())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun readyPreviewsTheFirstCategorysSecondTemplate() {
        val activity = start(ready = true)

        idleUntil { activity.find<PreviewTemplateFragment>() != null }
        // The ready answer passes its template to the preview as a fragment argument under
        // "TEMPLATE_DATA".
        val template = activity.find<PreviewTemplateFragment>()!!.requireArguments()
            .getParcelable("TEMPLATE_DATA", TemplateData::class.java)!!
        assertEquals("Animal/2", template.key())
    }

    @Test
    fun editorResultsBringTheWorkToTheCatalogueAndGoToSavedShowsIt() {
        val activity = start()
        tapTemplate(activity, 0)
        val fill = tryIn(activity, brush = false)
        // Writes a one-byte file at filesDir/Animal/1.png, creating the Animal folder first, so
        // the result points at a file that exists.
        val work = File(activity.fillViewModel.filesDir, "Animal/1.png").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1)) }
        val result = Intent().putExtra("GO_TO_WORK_TYPE", activity.getString(R.string.paint_photo))
            .putExtra("GO_TO_WORK_CATEGORY", "Animal").putExtra("GO_TO_WORK_PATH", work.absolutePath)

        shadowOf(activity).receiveResult(fill, Activity.RESULT_OK, Intent(result).putExtra("GO_TO_SAVED", false))
        val first = activity.find<TemplateFragment>()!!.templateAdapter!!.items[0] as TemplateData
        idleUntil { first.urlLocal == "file://" + work.absolutePath }
        assertEquals(0, activity.binding.viewPager.currentItem)

        tapTemplate(activity, 1)
        // Here putExtra changes result itself; GO_TO_SAVED = true moves to page 1, resumes
        // CategoryDetailFragment and selects tab 1.
        shadowOf(activity).receiveResult(tryIn(activity, brush = false), Activity.RESULT_OK, result.putExtra("GO_TO_SAVED", true))
        idleUntil { activity.find<CategoryDetailFragment>()?.isResumed == true }
        assertEquals(1, activity.binding.viewPager.currentItem)
        assertTrue(activity.binding.navigation.tabs[1].isSelected)
    }

    @Test
    fun aCatalogueWithNoCategoryOffersNoReadyPrompt() {
        // Replaces the catalogue source with JSON holding an empty categories array; the finally
        // block overwrites this value even when an assertion fails.
        RemoteConfig.setString("data_url", """{"categories": []}""")
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idleUntil { activity.mainViewModel.dataLoaded.value }
            // An absent dialog cannot be waited for, so five rounds of 50 ms sleep plus an idle
            // give it a fixed chance to appear.
            repeat(5) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
            assertNull(activity.find<ReadyDialog>())
        } finally {
            RemoteConfig.setString("data_url", "")
        }
    }

    @Test
    fun offlineShowsTheTurnOnDialog() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With no active network info the activity must show TurnOnDialog.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        idleUntil { activity.find<TurnOnDialog>() != null }
    }
}
