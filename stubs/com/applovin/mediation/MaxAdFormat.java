/*
 * Stand-in for AppLovin MAX (the SDK is not served): the banner format and its adaptive size.
 */
package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public final class MaxAdFormat {
   public static final MaxAdFormat BANNER = new MaxAdFormat(50);

   private final int height;

   private MaxAdFormat(int height) {
      this.height = height;
   }

   /** The size in dp of an adaptive ad of this format for the given width. */
   public AppLovinSdkUtils.Size getAdaptiveSize(int width, Context context) {
      return new AppLovinSdkUtils.Size(width, height);
   }
}
