/*
 * Runs the app headless and captures the screen it settles on. start chooses an intent, launches
 * it through a full activity lifecycle, then alternates draining the main looper with following
 * any activity the front one started. When the app is quiet it draws the front decor view into a
 * PNG. main passes an optional template base through a system property, runs the class with
 * JUnitCore and turns the result into the exit code.
 */
package com.norribex.coloringbook

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.lanlezo.ui.ColorFileViewModel
import com.norribex.coloringbook.data.model.DataManager
import com.norribex.coloringbook.data.model.TemplateData
import config.RemoteConfig
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The start command's host (README, "Start the app"); not a test. It starts the manifest's
 * launcher activity, or the one named by -Dstart.activity, follows the activities the app starts
 * until the main looper settles, and writes a PNG of the activity then in front to target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val name = System.getProperty("start.activity").orEmpty()
        val intent = if (name.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            val activities = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities.orEmpty()
            // Activities are matched by simple class name, the part after the last dot. So
            // -Dstart.activity=FillActivity finds the manifest entry whatever its package.
            val info = activities.firstOrNull { it.name.substringAfterLast('.') == name }
                ?: error("$name is not an activity of the manifest")
            // Only these two editors get a TEMPLATE_DATA extra built by firstTemplate; any other
            // named activity starts with just its class name set.
            Intent().setClassName(app, info.name).also { if (name == "FillActivity" || name == "BrushActivity") it.putExtra("TEMPLATE_DATA", firstTemplate(app)) }
        }
        var front = launch(intent)
        val looper = shadowOf(Looper.getMainLooper())
        var quiet = 0
        val end = System.currentTimeMillis() + 60_000
        // Settled: one second with no task due, none scheduled and no activity started.
        while (quiet < 20 && System.currentTimeMillis() < end) {
            looper.runToEndOfTasks()
            val next = shadowOf(front).nextStartedActivity
            // The started activity becomes the front one and the quiet count restarts, so a chain
            // of launches is followed to its last activity.
            if (next != null) {
                front = launch(next)
                quiet = 0
                continue
            }
            Thread.sleep(50)
            // A round counts as quiet only with nothing due and nothing scheduled, and any other
            // round resets the count to 0. Twenty quiet rounds of 50 ms make the one second, and
            // the 60 s deadline ends the loop even if timers keep firing.
            quiet = if (looper.isIdle && looper.nextScheduledTaskTime.isZero) quiet + 1 else 0
        }
        val decor = front.window.decorView
        // maxOf(..., 1) keeps createBitmap from rejecting a zero size when the decor view was
        // never laid out.
        val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target", "${front.javaClass.simpleName}.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${front.javaClass.simpleName} is in front: $file")
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** Template 1 of the catalogue's first category, read and addressed as the app does. */
    private fun firstTemplate(app: Application): TemplateData {
        // A non-empty remote catalogue wins; only an empty one falls back to the bundled asset.
        val json = RemoteConfig.getString("data_url").ifEmpty {
            app.assets.open("data_local_url.json").bufferedReader().use { it.readText() }
        }
        val category = DataManager.fromJson(json)!!.categories.first()!!.name
        return TemplateData(category, "1", "${ColorFileViewModel.templateBase}/FillColor/${category.replace(" ", "")}/1.png")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // A missing or empty start.templateBase is ignored; any other value is copied to
            // coloringbook.templateBase before JUnitCore runs the class.
            System.getProperty("start.templateBase").orEmpty().ifEmpty { null }
                ?.let { System.setProperty("coloringbook.templateBase", it) }
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
