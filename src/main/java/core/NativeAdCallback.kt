package core

/** Native ad events; the network's names (onNativeAd*) pass on to the app's (onNative*). */
interface NativeAdCallback {
    fun onNativeLoaded(view: NativeAdFactory) {}

    fun onNativeFailed(error: String?) {}

    fun onNativeAdLoaded(ad: NativeAdFactory) = onNativeLoaded(ad)

    fun onNativeAdFailed(error: String?) = onNativeFailed(error)
}
