package ads2

import android.util.Log
import com.norribex.admodule.enums.AdNetwork

/** The end of an interstitial request, shown or not: either way the caller's flow goes on. */
class AdCallback(private val onDone: () -> Any?) {
    fun onFinished(network: AdNetwork) {
        onDone()
    }

    fun onNotShown(reason: String) {
        Log.d(InterstitialManager.TAG, "not shown: $reason")
        onDone()
    }
}
