/*
 * Wraps an optional AdLoadListener for one AppAdManager load under a given key. On success it
 * stores the ad in the manager's loadedAds map under that key, logs it and forwards it; on failure
 * it logs and forwards the error. Both type branches run the same steps.
 */
package ads2

import util.DebugLog
import adtypes.AdLoadListener
import adtypes.LoadedAd

class AdLoadCallback(val manager: AppAdManager, private val key: String, private val loadCallback: AdLoadListener?, val type: Int): AdLoadListener {
    /**
     * A failure stores nothing, so any ad already held under this key stays in the map.
     */
    override fun onAdFailedToLoad(adError: NullPointerException) {
        when(type) {
            0 -> { DebugLog.log("onAdFailedToLoaded: ", adError.message, AppAdManager.TAG)
                val adListener = loadCallback
                adListener?.onAdFailedToLoad(adError)
            }
            else -> { DebugLog.log("onAdFailedToLoaded: ", adError.message, AppAdManager.TAG)
                val adListener = loadCallback
                adListener?.onAdFailedToLoad(adError)
            }
        }
    }

    override fun onAdLoaded(ad: LoadedAd) {
        when(type) {
            // The ad is stored before the listener hears of it, so the listener can already find
            // it by key.
            0 -> { manager.loadedAds[key] = ad
                DebugLog.log("onAdLoaded: ", key, AppAdManager.TAG)
                val adListener = loadCallback
                adListener?.onAdLoaded(ad)
            }
            else -> { manager.loadedAds[key] = ad
                DebugLog.log("onAdLoaded: ", key, AppAdManager.TAG)
                val adListener = loadCallback
                adListener?.onAdLoaded(ad)
            }
        }
    }
}
