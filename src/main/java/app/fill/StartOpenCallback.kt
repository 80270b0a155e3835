/*
 * Runs follow-up work for the start screen, chosen by caseId. Case 0 is the callback
 * AdSdkInitCoroutine hands to the SDK initializer. It shows the splash interstitial, then walks
 * the configured ad units and starts a load for each one marked for preload, according to its ad
 * type. Any other case opens the preview screen.
 */
package app.fill

import ads2.FullscreenAdListener
import adutils.AdUtils
import android.util.Log
import ads2.AdController
import ads2.AppOpenManager
import ads2.IntRewardedCallback
import callbacks.NativeLoadCallback
import com.norribex.coloringbook.ui.activity.StartOpenActivity
import app.cache.Dispatcher

class StartOpenCallback (
    private val activity: StartOpenActivity,
    private val caseId: Int
) : () -> Unit {
    override fun invoke() {
        when (caseId) {
            // Shows the splash interstitial and preloads every ad unit that allows it
            0 -> {
                val adMgr = AdController.getInstance(activity)
                adMgr.interstitialManager.show(activity, "inter_splash", Dispatcher(activity, 17))
                val adSettings = adMgr.getSettings().getAdManager()
                // Nothing is preloaded when the ad manager settings are null or list no units.
                if (!adSettings?.adUnitList.isNullOrEmpty()) {
                    val settings = adMgr.getSettings().getAdManager()
                    for ((key, value) in settings?.adUnitList!!) {
                        // Only the first entry of each key's list decides; keys with a null or
                        // empty list, or whose first unit disallows preload, are skipped.
                        val adUnitItem = value?.firstOrNull()
                        if (adUnitItem == null || !adUnitItem.allowPreLoad) {
                            continue
                        }
                        Log.d(AdController.TAG, "preLoadAdsUnit: $adUnitItem")
                        val item = adUnitItem.adsType
                        // Ad types other than these four are ignored.
                        when (item) {
                            "inter" -> {
                                adMgr.interstitialManager.loadAd(activity, key, null)
                            }

                            "open" -> {
                                // AppOpenManager.instance must already exist, or the !! throws.
                                AppOpenManager.instance!!.load(key, null)
                            }

                            "native" -> {
                                adMgr.nativeManager.requestNative(activity, key, NativeLoadCallback(null, 27))
                            }

                            "rewarded" -> {
                                val rewardedManager = adMgr.rewardedManager
                                // Rewarded units are loaded here with a listener-less callback:
                                // disabled ads, no units for the key, or a key that is already
                                // loaded end in onError instead of a load.
                                val callback = IntRewardedCallback(listener = null)
                                val manager = rewardedManager.settings.getAdManager()
                                if (manager != null && rewardedManager.settings.isAdsEnabled()) {
                                    val units = AdUtils.getAdUnits(manager, key)?.toMutableList()
                                    if (units.isNullOrEmpty()) {
                                        callback.onError("ad list null")
                                    } else if (rewardedManager.loadedAds.containsKey(key)) {
                                        callback.onError("load add error, Ads already loaded")
                                    } else {
                                        rewardedManager.loadAd(activity, key, units, FullscreenAdListener(rewardedManager, key, callback, 16))
                                    }
                                } else {
                                    callback.onError("load ad error or disable")
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                StartOpenActivity.openPreview(activity)
            }
        }
    }
}
