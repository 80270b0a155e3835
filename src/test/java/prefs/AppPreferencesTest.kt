/*
 * Checks that the fill and brush guide flags start true and the finish-work count starts at 0,
 * then that after the guide job, markGuideShown() and recordLoad(7) they read false, false and 7.
 * The home guide flag, held in the same AppPreferences, must stay true throughout.
 */
package prefs

import app.lanlezo.ui.ContentViewModel
import app.lanlezo.ui.FloodFillViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewmodel.GuideShownJob

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {

    @Test
    fun flagsReadTheirDefaultsThenTheValuesTheGuideAndFinishCodeWrites() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val content = ContentViewModel(app)
        val flood = FloodFillViewModel(app)
        assertEquals(listOf(true, true, 0L), listOf(content.showGuideFillFlow.first(), content.showGuideBrushFlow.first(), flood.finishWorkTimesFlow.first()))

        // Together these three calls must clear both guide flags and store 7; the test does not
        // separate which call changes which value.
        GuideShownJob(content, null).invoke(this)
        content.markGuideShown()
        flood.recordLoad(7)

        assertEquals(listOf(false, false, 7L), listOf(content.showGuideFillFlow.first(), content.showGuideBrushFlow.first(), flood.finishWorkTimesFlow.first()))
        // Read straight from AppPreferences to show that clearing the fill and brush guides leaves
        // the home guide flag untouched.
        assertEquals(true, AppPreferences.getInstance(app).showGuideHomeFlow.first())
    }
}
