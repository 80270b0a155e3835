package callbacks

import android.util.Log
import ads2.AdConfig2
import core.AdCallback2
import core.NativeAdFactory

/**
 * A native preload's callback: logs the outcome and passes it on to the optional listener. The
 * splash builds it as kind 27, the only kind.
 */
class NativeLoadCallback(private val listener: AdCallback2?, private val kind: Int) : AdCallback2 {

    override fun onNativeLoaded(view: NativeAdFactory) {
        Log.d(AdConfig2.TAG, "preloaded native")
        listener?.onNativeLoaded(view)
    }

    override fun onNativeFailed(error: String?) {
        Log.d(AdConfig2.TAG, "native preload failed: $error")
        listener?.onNativeFailed(error)
    }
}
