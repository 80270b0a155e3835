/*
 * Receives the results of one native ad load for a single holder. On success the ad is stored on
 * the holder before the callback runs, so a renderAd call made from that callback finds it. On
 * failure the message is logged and passed on.
 */
package app.ads

import android.util.Log

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView

import core.NativeAdCallback

class MaxNativeListener(val holder: MaxNativeAdHolder, val callback: NativeAdCallback?) :
    MaxNativeAdListener() {
    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        super.onNativeAdLoaded(nativeAdView, ad)
        Log.d("TAG", "onNativeAdLoaded: ${ad.networkName}")
        // Must come before the callback, or a render triggered by it would see no ad.
        holder.ad = ad
        callback?.onNativeAdLoaded(holder)
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        super.onNativeAdLoadFailed(adUnitId, error)
        Log.d(MaxNativeAdHolder.logTag, "onNativeAdLoadFailed: ${error.message}")
        callback?.onNativeAdFailed(error.message)
    }
}
