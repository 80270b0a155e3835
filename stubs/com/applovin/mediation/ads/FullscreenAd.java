/*
 * Stand-in for AppLovin MAX (the SDK is not served): what its full-screen ads share (the SDK
 * has no such public class). Nothing loads: each load reports "no fill" to the listener, posted
 * to the main thread as the SDK does, and showing an ad that is not ready reports a display
 * failure.
 */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public abstract class FullscreenAd {
   private final String adUnitId;
   private MaxAdListener listener;

   protected FullscreenAd(String adUnitId) {
      this.adUnitId = adUnitId;
   }

   public void setListener(MaxAdListener listener) {
      this.listener = listener;
   }

   public void loadAd() {
      post(() -> listener.onAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, "No fill")));
   }

   public boolean isReady() {
      return false;
   }

   public void showAd() {
      post(() -> listener.onAdDisplayFailed(null, new MaxError(-24, "Ad not ready")));
   }

   private void post(Runnable event) {
      new Handler(Looper.getMainLooper()).post(() -> {
         if (listener != null) {
            event.run();
         }
      });
   }
}
