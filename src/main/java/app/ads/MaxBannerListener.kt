/*
 * Forwards MAX banner events to the controller through its AdCallback type. A load success passes
 * the factory and view, both load and display failures become onBannerFailed with the error
 * message, and clicks become onBannerClicked. Display, hide, expand and collapse events are
 * ignored, and a null callback drops every event.
 */
package app.ads

import android.util.Log

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

import app.ads.banner.BannerAdController

import core.AdCallback

class MaxBannerListener(
    callback: BannerAdController?,
    val factory: MaxBannerFactory?,
    val adView: MaxAdView?
) : MaxAdViewAdListener {

    val callback: AdCallback? = callback

    override fun onAdLoaded(ad: MaxAd) {
        Log.d("TAG", "onAdLoaded: ${ad.networkName}")
        // Both factory and adView are asserted non-null; a null either one throws
        // NullPointerException whenever a callback is present.
        callback?.onBannerLoaded(factory!!, adView!!)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        callback?.onBannerFailed(error.message)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        // Nothing to do
    }

    override fun onAdHidden(ad: MaxAd) {
        // Nothing to do
    }

    override fun onAdClicked(ad: MaxAd) {
        callback?.onBannerClicked()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        callback?.onBannerFailed(error.message)
    }

    override fun onAdExpanded(ad: MaxAd) {
        // Nothing to do
    }

    override fun onAdCollapsed(ad: MaxAd) {
        // Nothing to do
    }

}
