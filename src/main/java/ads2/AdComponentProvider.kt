/*
 * Creates and hands out one shared instance each of the ad controller, app ad manager, banner
 * cache, native ad manager, ad settings and billing manager, keeping each in a static instance
 * field on its own class. Each getter builds its object on the first call and returns the stored
 * one afterwards, so the Context passed on later calls has no effect. Building the app ad manager
 * first obtains the stats tracker, app-open manager and analytics initializer with the same
 * application.
 */
package ads2

import android.app.Application
import android.content.Context
import app.ads.StatsTracker
import ads.AppOpenAdManager
import analytics.AnalyticsInitializer
import java.util.HashMap

class AdComponentProvider {
    //lazy
    fun getAdController(activity: Context): AdController {
        // Only the first call's context is used; later calls return the stored controller whatever
        // context they pass.
        if (AdController.instance == null) {
            synchronized(this) {
                AdController.instance = AdController(activity)
            }
        }
        return AdController.instance!!
    }

    fun getInstance(activity: Context): AdController = getAdController(activity)

    fun getAppManager(application: Application): AppAdManager {
        if (AppAdManager.instance == null) {
            synchronized(this) {
                // These three shared helpers are obtained before AppAdManager is constructed, in
                // this order.
                StatsTracker.getInstance(application)
                AppOpenAdManager.getInstance(application)
                AnalyticsInitializer.getInstance(application)
                AppAdManager.instance = AppAdManager(application)
            }
        }
        return AppAdManager.instance!!
    }

    fun getBannerCache(): BannerCache {
        if (BannerCache.instance == null) {
            synchronized(this) {
                BannerCache.instance = BannerCache().apply {
                    // Only this stored instance gets a fresh empty load-state map; the BannerCache
                    // that AdController builds for itself is a separate object.
                    loadStates = HashMap()
                }
            }
        }
        return BannerCache.instance!!
    }

    fun getNativeCache(context: Context): NativeAdManager {
        if (NativeAdManager.instance == null) {
            synchronized(this) {
                NativeAdManager.instance = NativeAdManager(context)
            }
        }
        return NativeAdManager.instance!!
    }

    fun getAdSettings(context: Context): AdSettings {
        if (AdSettings.instance == null) {
            synchronized(this) {
                AdSettings.instance = AdSettings(context)
            }
        }
        return AdSettings.instance!!
    }

    /**
     * The getter holds this object's lock, so the null check and the creation run under one lock.
     */
    @get:Synchronized
    val configManager: BillingManager
        get() {
            if (BillingManager.instance == null) {
                BillingManager.instance = BillingManager()
            }
            return BillingManager.instance!!
        }

    /**
     * Java callers see this as configManagerOrNull; it returns whatever configManager returns,
     * which is non-null despite the nullable type.
     */
    @JvmName("configManagerOrNull")
    fun getConfigManager(): BillingManager? = configManager
}
