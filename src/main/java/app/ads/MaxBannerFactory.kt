/*
 * Builds an AppLovin MAX banner view for one ad unit, attaches a listener that reports back to the
 * banner controller, sizes the view, and starts the first load. A non-null size string selects an
 * adaptive height derived from the screen width in dp; null selects a fixed height from resources.
 * The view is returned right after loadAd, before any result arrives.
 */
package app.ads

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils

import app.ads.banner.BannerAdController
import com.norribex.coloringbook.R

import core.BannerFactory

class MaxBannerFactory(val adUnitId: String?) : BannerFactory {

    override fun createView(context: Context, callback: BannerAdController?, size: String?):View? {
        // Without an ad unit id no view is built, so no listener is attached and nothing loads.
        if (adUnitId == null)
            return null

        val adView = MaxAdView(adUnitId, context)
        // The listener gets this factory and the view so that a successful load can hand both back
        // to the controller.
        adView.setListener(MaxBannerListener(callback, this, adView))

        adView.setGravity(Gravity.CENTER)
        if (size != null) {
            val dm = context.resources.displayMetrics
            // Width in dp from raw pixels; for example 1080 px at density 2.75 gives about 392.7,
            // truncated to 392 below.
            val widthDp = dm.widthPixels / dm.density
            val adMobAdSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthDp.toInt())
            val adaptiveAdSize = MaxAdFormat.BANNER.getAdaptiveSize(widthDp.toInt(), context)
            //Set the height of the ad unit to adHeightDp.
            val adHeightDp = AppLovinSdkUtils.dpToPx(context, adaptiveAdSize.getHeight())
            // Despite its name, adHeightDp is in pixels after dpToPx, which is what the layout
            // params take.
            adView.setLayoutParams(FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, adHeightDp))

            // Enable adaptive banners.

            adView.setExtraParameter("adaptive_banner", "true")
            adView.setLocalExtraParameter("adaptive_banner_width", adMobAdSize.getWidth())
            val adViewHeight = adView.getAdFormat().getAdaptiveSize(adMobAdSize.getWidth(), context).getHeight()
        } else {
            // Fixed path: the height comes from the banner_height dimension, already converted to
            // pixels.
            val heightPx = context.resources.getDimensionPixelSize(R.dimen.banner_height)
            adView.setLayoutParams(
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, heightPx
                )
            )
        }
        // Set background or background color for banners to be fully functional
        adView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))

        adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
        // Auto-refresh is stopped before the first loadAd; the extra parameter above lets that
        // stop take effect at once.
        adView.stopAutoRefresh()
        adView.loadAd()

        return adView
    }
}
