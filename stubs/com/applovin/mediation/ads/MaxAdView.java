/*
 * Stand-in for AppLovin MAX (the SDK is not served): a banner view that loads nothing. Each load
 * reports "no fill" to the listener, posted to the main thread as the SDK does.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends RelativeLayout {
   private final String adUnitId;
   private MaxAdViewAdListener listener;

   public MaxAdView(String adUnitId, Context context) {
      super(context);
      this.adUnitId = adUnitId;
   }

   public void setListener(MaxAdViewAdListener listener) {
      this.listener = listener;
   }

   public void setExtraParameter(String key, String value) {
   }

   public void setLocalExtraParameter(String key, Object value) {
   }

   public MaxAdFormat getAdFormat() {
      return MaxAdFormat.BANNER;
   }

   public void stopAutoRefresh() {
   }

   public void loadAd() {
      new Handler(Looper.getMainLooper()).post(() -> {
         if (listener != null) {
            listener.onAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, "No fill"));
         }
      });
   }
}
