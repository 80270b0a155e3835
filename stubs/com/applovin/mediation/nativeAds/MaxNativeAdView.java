/*
 * Stand-in for AppLovin MAX (the SDK is not served): a native ad view, the binder's layout
 * inflated into a frame.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {

   public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
      super(context);
      LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
   }
}
