package callbacks

import android.widget.PopupWindow
import ads.ResultCallback
import binding.PopupBinding
import core.NativeAdCallback
import core.NativeAdFactory

/**
 * The popup's native ad request: a loaded ad goes to the loader (the banner's container) and,
 * for a collapsible placement, into the popup too; otherwise, or when nothing loads, the popup
 * closes.
 */
class NativePopupCallback(
    private val loader: ResultCallback,
    private val collapsible: Boolean,
    private val binding: PopupBinding,
    private val popup: PopupWindow
) : NativeAdCallback {

    override fun onNativeLoaded(view: NativeAdFactory) {
        loader.onSuccess(view)
        if (collapsible) {
            view.bindTo(binding.nativeView)
        } else {
            popup.dismiss()
        }
    }

    override fun onNativeFailed(error: String?) {
        popup.dismiss()
    }
}
