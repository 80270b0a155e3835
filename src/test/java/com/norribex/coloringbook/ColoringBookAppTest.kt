/*
 * Checks the image loader setup and the hand-off from app start to the ad managers. Under
 * Robolectric the application is already created when the test runs, so ImageLoader is configured
 * before the first line. The test reads that configuration's non-public fields by reflection and
 * checks it is the very object LoaderInstance holds. It then calls onCreate a second time and
 * expects the configuration to stay unchanged and the ad managers to receive FillConstants.
 */
package com.norribex.coloringbook

import android.app.ActivityManager
import ads2.AppAdManager
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque
import fill.FillConstants
import imaging.LoaderInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.ThreadPoolExecutor

@RunWith(RobolectricTestRunner::class)
class ColoringBookAppTest {

    /** The image loader keeps its configuration in package-private fields. */
    private fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun imageLoaderIsConfiguredOnceWithTheCachesTheAppAsksFor() {
        val app = RuntimeEnvironment.getApplication() as ColoringBookApp
        // getDeclaredField sees only fields declared on the runtime class itself. A field renamed
        // or moved in the library makes the helper throw NoSuchFieldException rather than fail an
        // assertion.
        val config = ImageLoader.getInstance().field("configuration")!!
        assertSame(LoaderInstance.getInstance().configuration!!.configuration, config)

        // One eighth of the memory class, keyed without the image size.
        val memory = config.field("memoryCache") as FuzzyKeyMemoryCache
        val lru = memory.field("cache") as LruMemoryCache
        // memoryClass is in megabytes, so for a memory class of 256 the expected maxSize is 256 *
        // 1048576 / 8 = 33554432 bytes.
        assertEquals(app.getSystemService(ActivityManager::class.java).memoryClass * 1048576 / 8, lru.field("maxSize"))
        // 100 MB on disk in uil-images, files named by MD5.
        val disk = config.field("diskCache") as LruDiskCache
        assertEquals("uil-images", disk.directory.name)
        assertEquals(100L * 1024 * 1024, disk.field("cache")!!.field("maxSize"))
        assertTrue(disk.field("fileNameGenerator") is Md5FileNameGenerator)
        // The newest request loads first.
        for (executor in listOf("taskExecutor", "taskExecutorForCachedImages")) {
            assertTrue((config.field(executor) as ThreadPoolExecutor).queue is LIFOLinkedBlockingDeque)
        }

        // The assertSame after this call holds only if the second onCreate leaves the existing
        // configuration object in place instead of building a new one.
        app.onCreate()
        assertSame(config, ImageLoader.getInstance().field("configuration"))
        // The app start hands its data to the app's ad managers.
        val ads = AppAdManager.getAppManager(app)
        assertSame(FillConstants, ads.appOpenAdManager.value.data)
        assertSame(FillConstants, ads.statsTracker.value.data)
        assertSame(FillConstants, ads.analyticsInitializer.value.data)
    }
}
