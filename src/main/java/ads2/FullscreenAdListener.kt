package ads2

import android.app.Activity
import adtypes.AdLoadListener
import adtypes.FullscreenListener
import adtypes.LoadedAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.norribex.admodule.enums.AdNetwork

/**
 * The ad module's merged listener. Kind 14 follows the shown "inter_backup"
 * interstitial: once it closes or fails to show, the ad is dropped, the next loads and the
 * caller's flow goes on. Kind 16 keeps a loaded rewarded ad under its key and reports a failed
 * load to the rewarded callback.
 */
class FullscreenAdListener : FullscreenListener, AdLoadListener {
    private val kind: Int
    private var callback: AdCallback? = null
    private var interstitials: InterstitialManager? = null
    private var activity: Activity? = null
    private var rewarded: RewardedManager? = null
    private var key: String? = null
    private var rewardedCallback: IntRewardedCallback? = null

    constructor(callback: AdCallback, manager: InterstitialManager, activity: Activity, kind: Int) {
        this.callback = callback
        this.interstitials = manager
        this.activity = activity
        this.kind = kind
    }

    constructor(manager: RewardedManager, key: String, callback: IntRewardedCallback, kind: Int) {
        this.rewarded = manager
        this.key = key
        this.rewardedCallback = callback
        this.kind = kind
    }

    override fun onAdDisplayed(ad: MaxAd) {
        interstitials!!.isShowingAd = true
    }

    override fun onAdHidden(ad: MaxAd) {
        val manager = interstitials!!
        manager.isShowingAd = false
        manager.lastShowTime = System.currentTimeMillis()
        manager.loadedAds.remove(BACKUP)
        manager.loadAdByUnit(activity!!, BACKUP, null)
        callback!!.onFinished(AdNetwork.ADMOB)
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError) {
        val manager = interstitials!!
        manager.isShowingAd = false
        manager.loadedAds.remove(BACKUP)
        callback!!.onNotShown(error.message)
    }

    override fun onAdLoaded(ad: LoadedAd) {
        rewarded!!.loadedAds[key!!] = ad
    }

    override fun onAdFailedToLoad(adError: NullPointerException) {
        rewardedCallback!!.onError(adError.message ?: "load ad error")
    }

    private companion object {
        const val BACKUP = "inter_backup"
    }
}
