package ads2

import android.app.Activity
import android.content.Context
import adtypes.AdLoadListener
import adtypes.FullscreenListener
import adtypes.LoadedAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxRewardedAd
import com.norribex.admodule.data.AdUnitItem

/** Loads rewarded ads unit by unit; the loaded ones are kept by key. */
class RewardedManager(val context: Context) {
    val settings: AdSettings by lazy { AdSettings.getInstance(context) }
    val loadedAds: MutableMap<String, LoadedAd> = HashMap()

    /** Loads the first of [units] that fills; [listener] hears the ad, or the failure once none is left. */
    fun loadAd(activity: Activity, key: String, units: MutableList<AdUnitItem>, listener: AdLoadListener) {
        val unit = units.removeFirstOrNull()
        if (unit == null) {
            listener.onAdFailedToLoad(NullPointerException("no fill"))
            return
        }
        val rewardedAd = MaxRewardedAd.getInstance(unit.adUnitId, activity)
        rewardedAd.setListener(object : FullscreenListener() {
            override fun onAdLoaded(ad: MaxAd) {
                listener.onAdLoaded(LoadedAd(rewardedAd))
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                loadAd(activity, key, units, listener)
            }
        })
        rewardedAd.loadAd()
    }

    companion object {
        const val TAG = "RewardedManager"
    }
}
