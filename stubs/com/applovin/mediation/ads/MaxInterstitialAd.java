/*
 * Stand-in for AppLovin MAX (the SDK is not served): an interstitial that never loads (see FullscreenAd).
 */
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd extends FullscreenAd {

   public MaxInterstitialAd(String adUnitId, Activity context) {
      super(adUnitId);
   }
}
