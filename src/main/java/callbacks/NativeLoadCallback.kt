package callbacks

import android.util.Log
import ads2.NativeAdManager
import core.NativeAdCallback
import core.NativeAdFactory

/**
 * A native preload's callback: logs the outcome and passes it on to the optional listener. The
 * splash builds it as kind 27, the only kind.
 */
class NativeLoadCallback(private val listener: NativeAdCallback?, private val kind: Int) : NativeAdCallback {

    override fun onNativeLoaded(view: NativeAdFactory) {
        Log.d(NativeAdManager.TAG, "preloaded native")
        listener?.onNativeLoaded(view)
    }

    override fun onNativeFailed(error: String?) {
        Log.d(NativeAdManager.TAG, "native preload failed: $error")
        listener?.onNativeFailed(error)
    }
}
