package core

import android.view.View

/**
 * Banner events. A loaded banner is a shown banner (onBannerLoaded passes on to onBannerShown);
 * a failure comes as the network's message or, once every unit has failed, as onBannerFailed(null).
 */
interface AdCallback {
    fun onBannerLoaded(banner: BannerFactory, view: View) = onBannerShown(banner, view)

    fun onBannerShown(banner: BannerFactory, view: View) {}

    fun onBannerImpression() {}

    fun onBannerClicked() {}

    fun onBannerOpened() {}

    fun onBannerClosed() {}

    fun onBannerLeftApp() {}

    fun onBannerFailed(error: String) {}

    fun onBannerFailed(e: NullPointerException?) {}

    /** Shows a native ad in a popup in place of the banner. */
    fun showInPopup(nativeType: String?) {}
}
