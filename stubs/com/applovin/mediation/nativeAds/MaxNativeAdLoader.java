/*
 * Stand-in for AppLovin MAX (the SDK is not served): a native ad loader that loads nothing. Each
 * load reports "no fill" to the listener, posted to the main thread as the SDK does.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
   private final String adUnitId;
   private MaxNativeAdListener listener;

   public MaxNativeAdLoader(String adUnitId, Context context) {
      this.adUnitId = adUnitId;
   }

   public void setNativeAdListener(MaxNativeAdListener listener) {
      this.listener = listener;
   }

   public void loadAd() {
      new Handler(Looper.getMainLooper()).post(() -> {
         if (listener != null) {
            listener.onNativeAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, "No fill"));
         }
      });
   }

   /** Frees a loaded ad; this loader never loads one. */
   public void destroy(MaxAd ad) {
   }

   /** A destroyed loader no longer reports a load still pending. */
   public void destroy() {
      listener = null;
   }

   /** Puts a loaded ad into the view; with no ad ever loaded there is nothing to put. */
   public boolean render(MaxNativeAdView view, MaxAd ad) {
      return false;
   }
}
