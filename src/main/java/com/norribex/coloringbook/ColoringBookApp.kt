/*
 * Sets up the app process. It creates the Hilt component and runs Application.onCreate, then fills
 * every image-loader setting: executors, disk and memory caches, downloader, decoder and display
 * options. It installs the result into the singleton loader only if that loader has no
 * configuration yet. Last, it registers itself and the ad manager with the process lifecycle and
 * passes FillConstants to three components from the ad manager. onCreate must run injectOnce
 * before anything else, so the framework's onCreate runs first.
 */
package com.norribex.coloringbook

import android.app.ActivityManager
import android.app.Application

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

import java.io.File
import java.io.IOException

import ads2.AppAdManager

import com.nostra13.universalimageloader.cache.disc.DiskCache
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import com.nostra13.universalimageloader.utils.MemoryCacheUtils
import com.nostra13.universalimageloader.utils.StorageUtils

import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager

import engine.LoadEngine

import fill.FillConstants

import imaging.LoaderConfig
import imaging.LoaderConfigBuilder
import imaging.LoaderInstance

import inject.AppInjector

import suppliers.AppComponentSupplier

import util.LoaderUtils

class ColoringBookApp : Application(), DefaultLifecycleObserver, GeneratedComponentManager<Any> {

    /**
     * Built from a supplier that receives this Application; generatedComponent() hands out its
     * component.
     */
    @JvmField
    val componentHolder: ApplicationComponentManager =
        ApplicationComponentManager(AppComponentSupplier(this))

    override fun generatedComponent(): Any = componentHolder.generatedComponent()

    /**
     * Set before the cast, so the component check runs once per instance.
     */
    @JvmField
    var initialized = false

    /**
     * Application.onCreate runs on every call, even when the check was already done.
     */
    fun injectOnce() {
        if (!initialized) {
            initialized = true
            // Only checks the component's injector type; no members are injected
            componentHolder.generatedComponent() as AppInjector
        }
        super<Application>.onCreate()
    }

    override fun onCreate() {
        injectOnce()
        // Resets every builder field to null, false or 0, so each default below is set on purpose.
        val builder = LoaderConfigBuilder()
        builder.taskExecutor = null
        builder.cachedTaskExecutor = null
        builder.customExecutor = false
        builder.customCachedExecutor = false
        builder.denyMultipleSizesInMemory = false
        builder.processingType = 1
        builder.diskCacheSize = 0L
        builder.memoryCache = null
        builder.diskCache = null
        builder.fileNameGenerator = null
        builder.downloader = null
        builder.displayOptions = null
        val appContext = applicationContext
        builder.context = appContext
        builder.denyMultipleSizesInMemory = true
        val nameHasher = Md5FileNameGenerator()
        // diskCache was just set to null, so this warning and the next do not fire here.
        if (builder.diskCache != null) {
            LoaderUtils.log(5, null, "diskCache() and diskCacheFileNameGenerator() calls overlap each other")
        }
        builder.fileNameGenerator = nameHasher
        if (builder.diskCache != null) {
            LoaderUtils.log(5, null, "diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other")
        }
        // 100 × 1024 × 1024 = 104857600 bytes.
        builder.diskCacheSize = 100L * 1024 * 1024
        if (builder.taskExecutor != null || builder.cachedTaskExecutor != null) {
            LoaderUtils.log(
                5, null,
                "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls."
            )
        }
        // Only the cached-image executor reads processingType; the main executor is given 2
        // directly.
        builder.processingType = 2
        // Both executors are null at this point, so both are created and both custom flags stay
        // false.
        if (builder.taskExecutor == null) {
            builder.taskExecutor = LoaderUtils.createExecutor(3, 3, 2)
        } else {
            builder.customExecutor = true
        }
        if (builder.cachedTaskExecutor == null) {
            builder.cachedTaskExecutor = LoaderUtils.createExecutor(3, 3, builder.processingType)
        } else {
            builder.customCachedExecutor = true
        }
        if (builder.diskCache == null) {
            // The MD5 generator is already set, so this hash-code fallback is not used on this
            // path.
            if (builder.fileNameGenerator == null) {
                builder.fileNameGenerator = HashCodeFileNameGenerator()
            }
            val fileNameGenerator = builder.fileNameGenerator
            val diskCacheSize = builder.diskCacheSize
            val cacheDir = StorageUtils.getCacheDirectory(appContext, false)
            // The internal cache dir's "uil-images" subfolder, or the cache dir itself if that
            // folder can't be made.
            var reserveDir = File(cacheDir, "uil-images")
            if (!reserveDir.exists() && !reserveDir.mkdir()) {
                reserveDir = cacheDir
            }
            var diskCache: DiskCache? = null
            // With 104857600 bytes this branch runs: the LRU cache lives in the external cache's
            // "uil-images" folder or in that cache dir itself. An IOException is logged and leaves
            // diskCache null.
            if (diskCacheSize > 0L) {
                val externalDir = StorageUtils.getCacheDirectory(appContext, true)
                val individualDir = File(externalDir, "uil-images")
                val lruDir = if (!individualDir.exists() && !individualDir.mkdir()) externalDir else individualDir
                try {
                    diskCache = LruDiskCache(lruDir, reserveDir, fileNameGenerator, diskCacheSize, 0)
                } catch (e: IOException) {
                    LoaderUtils.logError(e)
                }
            }
            // Falls back to an unlimited cache when no size is set or the LRU cache failed
            if (diskCache == null) {
                val externalDir = StorageUtils.getCacheDirectory(appContext, true)
                diskCache = UnlimitedDiskCache(externalDir, reserveDir, fileNameGenerator)
            }
            builder.diskCache = diskCache
        }
        if (builder.memoryCache == null) {
            val activityManager = appContext.getSystemService("activity") as ActivityManager
            // memoryClass is in megabytes; for example, 192 gives 192 × 1048576 / 8 = 25165824
            // bytes.
            val memoryClass = activityManager.memoryClass
            // One eighth of the app's heap, using the large heap when the manifest asks for it
            val cacheSize = (if ((appContext.applicationInfo.flags and 0x100000) != 0)
                activityManager.largeMemoryClass else memoryClass) * 1048576 / 8
            builder.memoryCache = LruMemoryCache(cacheSize)
        }
        if (builder.denyMultipleSizesInMemory) {
            // Wraps the LRU cache so keys are compared through the fuzzy comparator.
            builder.memoryCache = FuzzyKeyMemoryCache(builder.memoryCache, MemoryCacheUtils.createFuzzyKeyComparator())
        }
        if (builder.downloader == null) {
            builder.downloader = BaseImageDownloader(appContext)
        }
        if (builder.decoder == null) {
            // Decodes without logging.
            val decoder = BaseImageDecoder(false)
            builder.decoder = decoder
        }
        if (builder.displayOptions == null) {
            val optionsBuilder = DisplayImageOptions.Builder()
            builder.displayOptions = optionsBuilder.build()
        }
        // Built only after every null field above has a default.
        val config = LoaderConfig(builder)
        val loader = LoaderInstance.getInstance()
        // Locking the shared loader means only the first configuration installs an engine. A later
        // call logs a warning and keeps the existing setup.
        synchronized(loader) {
            if (loader.configuration == null) {
                LoaderUtils.logDebug("Initialize ImageLoader with configuration")
                loader.engine = LoadEngine(config)
                loader.configuration = config
            } else {
                LoaderUtils.log(
                    5, null,
                    "Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first."
                )
            }
        }
        val processLifecycle = ProcessLifecycleOwner.get()
        // None of the DefaultLifecycleObserver callbacks are overridden here, so this observer
        // does nothing on lifecycle events.
        processLifecycle.lifecycle.addObserver(this)
        val fillData = FillConstants
        val app = this
        // The ad manager gets process start and stop events alongside this app.
        val adManager = AppAdManager.getAppManager(app)
        processLifecycle.lifecycle.addObserver(adManager)
        val appManager = AppAdManager.getAppManager(app)
        // The same FillConstants object is given to the app-open ad manager, the stats tracker and
        // the analytics initializer.
        val appOpenAdManager = appManager.appOpenAdManager.value
        appOpenAdManager.data = fillData
        val statsTracker = appManager.statsTracker.value
        statsTracker.data = fillData
        val analyticsInitializer = appManager.analyticsInitializer.value
        analyticsInitializer.data = fillData
    }
}
