package ads2

import android.app.Activity
import adtypes.FullscreenListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.enums.AdNetwork

/**
 * Follows a shown interstitial of placement [key]: once it closes or fails to show, the ad is
 * dropped, the next one loads and the caller's flow goes on.
 */
class InterstitialListener(
    private val callback: AdCallback,
    private val manager: InterstitialManager,
    private val placement: PlacementItem,
    private val activity: Activity,
    private val key: String
) : FullscreenListener() {

    override fun onAdDisplayed(ad: MaxAd) {
        manager.isShowingAd = true
    }

    override fun onAdHidden(ad: MaxAd) {
        manager.isShowingAd = false
        manager.lastShowTime = System.currentTimeMillis()
        manager.loadedAds.remove(placement.adsUnit)
        manager.loadAd(activity, key, null)
        callback.onFinished(AdNetwork.ADMOB)
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError) {
        manager.isShowingAd = false
        manager.loadedAds.remove(placement.adsUnit)
        callback.onNotShown(error.message)
    }
}
