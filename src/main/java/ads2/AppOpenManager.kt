/*
 * Loads an app-open ad for a key by trying the key's configured units in order and moving to the
 * next unit whenever one fails. The caller hears about the first ad that loads, or gets one
 * failure once the list runs out. load checks the stored keys and the ads flag, then hands a copy
 * of the unit list to loadNext, which uses it up from the front. Building a manager makes it the
 * shared instance.
 */
package ads2

import android.app.Application
import android.content.Context
import adtypes.AdLoadListener
import adtypes.FullscreenListener
import adtypes.LoadedAd
import adutils.AdUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.norribex.admodule.data.AdUnitItem

/**
 * Loads app-open ads unit by unit into the app's ad manager (AppAdManager.loadedAds). The last one
 * built is the instance.
 */
class AppOpenManager(val context: Context) {
    /**
     * Read on first use, so building the manager does not touch storage.
     */
    private val settings by lazy { AdSettings.getInstance(context) }

    init {
        instance = this
    }

    fun load(key: String, callback: AdLoadListener?) {
        val units = settings.getAdManager()?.let { AdUtils.getAdUnits(it, key) }
        if (units.isNullOrEmpty() || !settings.isAdsEnabled()) {
            callback?.onAdFailedToLoad(NullPointerException("ad list null or ads disabled"))
            return
        }
        val manager = AppAdManager.getAppManager(context.applicationContext as Application)
        // loadNext removes units as it tries them, so it gets a copy and the config's own list
        // stays whole. Example: with units [A, B], A fails, then B is tried; if B also fails, the
        // callback hears "no fill".
        loadNext(ArrayList(units), AdLoadCallback(manager, key, callback, 0))
    }

    private fun loadNext(units: MutableList<AdUnitItem>, callback: AdLoadListener) {
        val unit = units.removeFirstOrNull()
        if (unit == null) {
            callback.onAdFailedToLoad(NullPointerException("no fill"))
            return
        }
        // Each attempt builds a new MaxAppOpenAd for that one unit.
        val appOpenAd = MaxAppOpenAd(unit.adUnitId, context)
        appOpenAd.setListener(object : FullscreenListener() {
            override fun onAdLoaded(ad: MaxAd) {
                callback.onAdLoaded(LoadedAd(appOpenAd))
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                // The retry uses the same shrinking list, so the attempts go through the units in
                // order and stop.
                loadNext(units, callback)
            }
        })
        appOpenAd.loadAd()
    }

    companion object {
        var instance: AppOpenManager? = null
    }
}
