package ads

// The ad module's callback types under the names part of the code uses.
typealias AdCallback = core.AdCallback

typealias AdCallback2 = core.AdCallback2

typealias BannerFactory = core.BannerFactory

typealias NativeAd = core.NativeAdFactory

/** The result of a request, handed on when it arrives. */
interface ResultCallback {
    fun onSuccess(data: Any?)
}
