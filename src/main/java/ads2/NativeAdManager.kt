package ads2

import android.content.Context
import android.util.Log
import android.view.View
import app.ads.MaxNativeAdHolder
import app.ads2.NativeBannerLoader
import com.norribex.admodule.data.AdUnitItem
import com.norribex.admodule.manager.CustomNativeView
import adutils.AdUtils
import core.NativeAdCallback
import core.NativeAdFactory
import java.util.HashMap

/**
 * Loads native ads unit by unit, for a screen's view or for a request by key, and keeps what
 * loaded. A key names a placement or a unit list; a placement loads its adsUnit list.
 */
class NativeAdManager(val context: Context) {
    private val settingsHolder = lazy { AdSettings.getInstance(context) }

    /** The requests waiting for each key's ad. */
    val adsByUnit = HashMap<String, MutableList<NativeAdCallback>>()
    val loadStates = HashMap<String, BannerCache.State>()
    val viewsByScreen = HashMap<String, CustomNativeView>()
    /** The ad last loaded for each key. */
    val loadedAds: MutableMap<String, NativeAdFactory> = HashMap()
    /** The ads handed to requests, by key. */
    val cachedAds: MutableMap<String, NativeAdFactory> = HashMap()

    fun getSettings(): AdSettings = settingsHolder.value

    fun getLoadState(key: String): BannerCache.State = loadStates.getOrPut(key) { BannerCache.State() }

    /** Shows the ad last loaded for [configKey] in [view], or hides the view when there is none. */
    fun showCached(configKey: String, view: CustomNativeView) {
        val ad = loadedAds[unitKey(configKey)] ?: cachedAds[configKey]
        if (ad == null) {
            AdUtils.hide(view)
        } else {
            view.visibility = View.VISIBLE
            ad.bindTo(view)
        }
    }

    fun loadNative(context: Context, key: String, units: MutableList<AdUnitItem>, screen: String, view: CustomNativeView?) =
        loadNextNative(context, key, units, screen, view)

    /**
     * Loads the first of [units] for [key]; its callback (NativeBannerLoader) binds the ad into
     * [view], or drops the unit and loads the next. With no unit left the view hides and the
     * requests waiting for [key] fail.
     */
    fun loadNextNative(context: Context, key: String, units: MutableList<AdUnitItem>, screen: String, view: CustomNativeView?) {
        if (view != null) {
            viewsByScreen[screen] = view
        }
        val unit = units.firstOrNull()
        if (unit == null) {
            Log.d(TAG, "loadNextNative $key: no unit left")
            view?.let { AdUtils.hide(it) }
            adsByUnit.remove(key)?.forEach { it.onNativeFailed("no fill") }
            return
        }
        val callback = NativeBannerLoader()
        callback.context = context
        callback.listener = key
        callback.payload = units
        callback.cache = unit
        callback.placementId = this
        callback.holder = screen
        callback.defaultKey = view
        MaxNativeAdHolder(unit.adUnitId).loadAd(context, callback)
    }

    /** Hands [key]'s ad to [callback]: the one loaded already, else a fresh load's. */
    fun requestNative(context: Context, key: String, callback: NativeAdCallback) {
        val ad = loadedAds[key]
        if (ad != null) {
            callback.onNativeLoaded(ad)
            return
        }
        val waiting = adsByUnit[key]
        if (waiting != null) {
            waiting.add(callback)
            return
        }
        val units = getSettings().getAdManager()?.let { AdUtils.getAdUnits(it, unitKey(key)) }
        if (units.isNullOrEmpty() || !getSettings().isAdsEnabled()) {
            callback.onNativeFailed("ad list null or ads disabled")
            return
        }
        adsByUnit[key] = mutableListOf(callback)
        loadNextNative(context, key, ArrayList(units), key, null)
    }

    private fun unitKey(key: String): String =
        getSettings().getAdManager()?.let { AdUtils.getPlacement(it, key)?.adsUnit } ?: key

    companion object {
        var instance: NativeAdManager? = null
        const val TAG = "AdConfig2"
        const val GIST = "NativeAd"

        @JvmStatic
        fun getNativeCache(context: Context): NativeAdManager = AdController.factory.getNativeCache(context)

        /** Hands a freshly loaded ad to the requests waiting for its key. */
        @JvmStatic
        fun dispatchLoaded(manager: NativeAdManager, key: String, ad: NativeAdFactory) {
            val waiting = manager.adsByUnit.remove(key) ?: return
            manager.cachedAds[key] = ad
            waiting.forEach { it.onNativeLoaded(ad) }
        }
    }
}
