package core

import android.content.Context
import com.norribex.admodule.manager.CustomNativeView

/** One ad unit's native ad: loads it, then renders it into a native view (bindTo = renderAd). */
interface NativeAdFactory {
    fun renderAd(holder: CustomNativeView)

    fun loadAd(context: Context, callback: NativeAdCallback?): NativeAdFactory

    fun bindTo(view: CustomNativeView?) {
        if (view != null) {
            renderAd(view)
        }
    }
}
