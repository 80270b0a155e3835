/*
 * Loads interstitials for a placement key or a unit-list key, trying each configured unit in order
 * until one fills. The filled ad is kept under its unit-list key, so later requests get it without
 * loading again. loadAd turns a placement key into its adsUnit name, then loadAdByUnit returns the
 * kept ad or starts loadNext on a copy of the units. The display listeners write isShowingAd and
 * lastShowTime, and after a show they remove the ad and load the next one.
 */
package ads2

import android.app.Activity
import android.content.Context
import android.util.Log
import adtypes.AdLoadListener
import adtypes.FullscreenListener
import adtypes.LoadedInterstitial
import adutils.AdUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.norribex.admodule.data.AdUnitItem

/**
 * Loads interstitials unit by unit and keeps them by unit list until shown. A key names a
 * placement (whose adsUnit list loads) or a unit list.
 */
class InterstitialManager(val context: Context) {
    private val settingsHolder = lazy { AdSettings.getInstance(context) }

    /**
     * The listener of a shown ad sets this to true while the ad is on screen and to false once it
     * closes or fails to show.
     */
    var isShowingAd = false
    var lastShowTime = 0L
    val loadedAds: MutableMap<String, LoadedInterstitial> = HashMap()

    fun getSettings(): AdSettings = settingsHolder.value

    /** Gets [key]'s interstitial ready and tells [callback] whether it is (the caller shows it). */
    fun show(activity: Activity, key: String, callback: AdLoadListener?) = loadAd(activity, key, callback)

    fun loadAd(activity: Activity, key: String, callback: AdLoadListener?) {
        // Example: if "splash" names a placement whose adsUnit is "inter_1", the list "inter_1"
        // loads; an unknown key, or no stored config, loads "splash" itself as a unit list.
        val unitKey = getSettings().getAdManager()?.let { AdUtils.getPlacement(it, key)?.adsUnit } ?: key
        loadAdByUnit(activity, unitKey, callback)
    }

    /** Loads the unit list [unitKey], unless its interstitial is loaded already. */
    fun loadAdByUnit(activity: Activity, unitKey: String, callback: AdLoadListener?) {
        val loaded = loadedAds[unitKey]
        if (loaded != null) {
            callback?.onAdLoaded(loaded)
            return
        }
        val units = getSettings().getAdManager()?.let { AdUtils.getAdUnits(it, unitKey) }
        if (units.isNullOrEmpty() || !getSettings().isAdsEnabled()) {
            callback?.onAdFailedToLoad(NullPointerException("ad list null or ads disabled"))
            return
        }
        loadNext(activity, unitKey, ArrayList(units), callback)
    }

    private fun loadNext(activity: Activity, unitKey: String, units: MutableList<AdUnitItem>, callback: AdLoadListener?) {
        val unit = units.removeFirstOrNull()
        if (unit == null) {
            callback?.onAdFailedToLoad(NullPointerException("no fill"))
            return
        }
        val interstitial = MaxInterstitialAd(unit.adUnitId, activity)
        interstitial.setListener(object : FullscreenListener() {
            override fun onAdLoaded(ad: MaxAd) {
                val loaded = LoadedInterstitial(interstitial)
                // Kept under the unit-list key, so placements that share a list also share the ad.
                loadedAds[unitKey] = loaded
                callback?.onAdLoaded(loaded)
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                Log.d(TAG, "onAdLoadFailed $unitKey: ${error.message}")
                // Retries with the same shrinking list; once it is empty, the callback hears "no
                // fill" a single time.
                loadNext(activity, unitKey, units, callback)
            }
        })
        interstitial.loadAd()
    }

    companion object {
        const val TAG = "InterstitialManager"
    }
}
