/*
 * Displays a loaded banner for one ad unit in the given container and forwards load, impression,
 * click and close events to an optional delegate. On failure it removes its unit from the shared
 * list and asks the cache to load again with the remaining units.
 */
package app.ads.banner

import json.AdUnitFormatter
import ads2.BannerCache
import app.ads2.NativeBannerLoader
import com.norribex.admodule.data.AdUnitItem
import core.AdCallback
import core.BannerFactory
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import java.util.ArrayList

/**
 * failedUnits is modified in place, so the caller's list shrinks with each failure.
 */
class BannerAdController(
    private val adUnit: AdUnitItem,
    private val callbackDelegate: NativeBannerLoader?,
    private val container : ViewGroup,
    private val failedUnits: ArrayList<AdUnitItem>,
    private val loader : BannerCache,
    private val context: Context,
    private val refreshEnabled: Boolean,
    private val screenName: String,
    private val placement: String,
) : AdCallback {

    private val tag: String = "banner_home"

    override fun onBannerLoaded(
        banner: BannerFactory,
        view: View
    ) {
        Log.d(BannerCache.TAG, "onBannerLoaded ${tag}:: ${AdUnitFormatter().toJson(adUnit)}")
        callbackDelegate?.onBannerLoaded(banner, view)
        // Clearing old views first leaves only this banner in the container.
        container.apply {
            removeAllViews()
            visibility = View.VISIBLE
            addView(view)
        }
    }

    override fun onBannerImpression() {
        callbackDelegate?.onBannerImpression()
    }

    override fun onBannerClicked() {
        callbackDelegate?.onBannerClicked()
    }

    override fun onBannerFailed(error: String) {
        Log.d(BannerCache.TAG, "onBannerFailed ${tag}: $error")
        // Drop the failed unit and retry with the remaining ones
        failedUnits.remove(adUnit)
        // Example: with units [A, B] and A failing, the next load receives [B]; the delegate is
        // passed on but not told of the failure here.
        loader.load(
            context,
            failedUnits,
            container,
            refreshEnabled,
            screenName,
            placement,
            callbackDelegate
        )
    }

    override fun onBannerClosed() {
        callbackDelegate?.onBannerClosed()
    }
}
