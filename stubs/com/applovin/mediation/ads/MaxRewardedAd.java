/*
 * Stand-in for AppLovin MAX (the SDK is not served): a rewarded ad that never loads (see
 * FullscreenAd).
 */
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxRewardedAd extends FullscreenAd {

   private MaxRewardedAd(String adUnitId) {
      super(adUnitId);
   }

   public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
      return new MaxRewardedAd(adUnitId);
   }
}
