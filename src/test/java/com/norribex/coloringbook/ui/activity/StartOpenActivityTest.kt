package com.norribex.coloringbook.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import ads2.BillingManager
import app.fill.TemplateLoadJob
import com.norribex.coloringbook.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartOpenActivityTest {

    /** Runs the main looper (and its delays) until [activity] starts another activity. */
    private fun nextStarted(activity: Activity): Intent {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        error("${activity.javaClass.simpleName} started nothing")
    }

    @Test
    fun launcherGoesThroughTheSplashToThePreviewWhoseContinueOpensTheMainScreen() {
        // A fresh process: no billing connection yet.
        BillingManager.instance = null
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(StartOpenActivity::class.java.name, launch.component!!.className)

        val splash = Robolectric.buildActivity(StartOpenActivity::class.java, launch).setup().get()
        val preview = nextStarted(splash)

        // No splash interstitial fills, so its continuation opens the preview and closes the splash.
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        assertTrue(splash.isFinishing)
        // Keys that come again start neither the ad SDK nor the preview a second time.
        runBlocking { TemplateLoadJob(splash, 1).emit("") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(shadowOf(splash).nextStartedActivity)
        // The splash asked the store for the three subscriptions.
        assertEquals(
            listOf("com.norribex.fillcolor.weekly", "com.norribex.fillcolor.yearly.19", "com.norribex.fillcolor.weekly.trial"),
            BillingManager.getInstance().productDetailsList.map { it.productId }
        )

        val previewActivity = Robolectric.buildActivity(PreviewActivity::class.java, preview).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        previewActivity.findViewById<View>(R.id.btnContinue).performClick()

        assertEquals(MainActivity::class.java.name, shadowOf(previewActivity).nextStartedActivity.component!!.className)
        assertTrue(previewActivity.isFinishing)
    }
}
