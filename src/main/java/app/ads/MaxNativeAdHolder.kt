/*
 * Loads a MAX native ad and renders it into a CustomNativeView. loadAd replaces the loader and
 * registers a listener, which stores the loaded ad on this holder before telling the callback.
 * renderAd inflates a layout into the holder, binds the holder's own child views by id through
 * createNativeAdView, and renders the stored ad into them. renderAd therefore shows an ad only
 * after a load has completed; before that it attaches an empty layout.
 */
package app.ads

import adutils.AdUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.norribex.admodule.manager.CustomNativeView
import com.google.android.gms.ads.nativead.MediaView

import ads2.NativeAdManager
import com.norribex.coloringbook.R

import core.NativeAdCallback
import core.NativeAdFactory

class MaxNativeAdHolder(val adUnitId: String): NativeAdFactory {
    var loader: MaxNativeAdLoader? = null
    var ad: MaxAd? = null

    override fun renderAd(holder: CustomNativeView) {
        try {
            // Inflated with the holder as parent for layout params but not attached; it is added
            // by hand below.
            val rootView = LayoutInflater.from(holder.context).inflate(
                R.layout.max_native_ad_media_and_cta_buttons_custom, holder, false
            )
            // The layout is attached to the holder before any ad is rendered into it, in place of
            // the one an earlier render attached.
            holder.findViewById<View>(R.id.max_native_frame)?.let { holder.removeView(it) }
            holder.addView(rootView)
            if (rootView == null) {
                throw NullPointerException("rootView")
            }

            // A root that is not a FrameLayout throws ClassCastException here, which the catch
            // turns into a hidden holder.
            val contentFrame = rootView as FrameLayout

            // Build the native ad view bound to the holder's child views
            val nativeAdView = createNativeAdView(holder)
            // With no loaded ad the inflated frame stays attached but empty.
            ad?.let {
                loader?.render(nativeAdView, it)
                // A MediaView found in the rendered view is hidden after render.
                val mediaView = nativeAdView.findViewById<MediaView>(R.id.media_view_container)
                if (mediaView != null) {
                    AdUtils.hide(mediaView)
                }
                // Clearing the frame first keeps exactly one native ad view inside it.
                contentFrame.removeAllViews()
                contentFrame.addView(nativeAdView)
                holder.background_2?.removeAllViews()
            }
        } catch (e: Exception) {
            // Any failure while inflating, binding or rendering hides the whole holder instead of
            // showing a partial ad.
            AdUtils.hide(holder)
            e.printStackTrace()
        }
    }

    override fun loadAd(
        context: Context,
        callback: NativeAdCallback?
    ): NativeAdFactory {
        // Each call creates a new loader, and the holder itself is returned for chaining. The
        // earlier loader and its ad are destroyed first.
        ad?.let { loader?.destroy(it) }
        loader?.destroy()
        ad = null
        loader = MaxNativeAdLoader(adUnitId, context)
        // The listener gets this holder so it can set ad when loading succeeds.
        loader?.setNativeAdListener(MaxNativeListener(this, callback))
        loader?.loadAd()
        return this
    }

    companion object {
        val logTag = NativeAdManager.GIST

        /**
         * Only views the holder actually has are bound; a missing title, body, icon or button view
         * is left unbound. The template type also comes from the holder.
         */
        fun createNativeAdView(customNativeAdView: CustomNativeView): MaxNativeAdView
        {
            val builder = MaxNativeAdViewBinder.Builder( customNativeAdView.getTemplateType() )

            customNativeAdView.primaryView?.let {
                builder.setTitleTextViewId( it.id )
            }

            customNativeAdView.tertiaryView?. let{
                builder.setBodyTextViewId( it.id )
            }
            customNativeAdView.iconView?.let{
                builder.setIconImageViewId( it.id )
            }

            customNativeAdView.callToActionView?.let { builder.setCallToActionButtonId( it.id ) }
            return MaxNativeAdView(builder.build(), customNativeAdView.context )
        }
    }
}
