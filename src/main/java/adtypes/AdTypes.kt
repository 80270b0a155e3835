package adtypes

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

/** A full-screen ad the network has loaded. */
open class LoadedAd(val ad: Any)

/** The outcome of a full-screen ad load; the error carries the network's message. */
interface AdLoadListener {
    fun onAdFailedToLoad(adError: NullPointerException)

    fun onAdLoaded(ad: LoadedAd)
}

/** A loaded interstitial; showing it reports its display events to the listener. */
class LoadedInterstitial(private val interstitial: MaxInterstitialAd) : LoadedAd(interstitial) {
    fun show(activity: Activity, listener: MaxAdListener) {
        interstitial.setListener(listener)
        interstitial.showAd()
    }
}

/** A MaxAdListener that ignores every event its subclass does not take. */
open class FullscreenListener : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {}

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {}

    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError) {}
}
