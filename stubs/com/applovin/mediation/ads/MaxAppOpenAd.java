/*
 * Stand-in for AppLovin MAX (the SDK is not served): an app-open ad that never loads (see FullscreenAd).
 */
package com.applovin.mediation.ads;

import android.content.Context;

public class MaxAppOpenAd extends FullscreenAd {

   public MaxAppOpenAd(String adUnitId, Context context) {
      super(adUnitId);
   }
}
