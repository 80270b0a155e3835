/*
 * Stand-in for the Google Mobile Ads AdSize (play-services-ads is not served): the anchored
 * adaptive banner size for a width, in dp.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
   private final int width;
   private final int height;

   private AdSize(int width, int height) {
      this.width = width;
      this.height = height;
   }

   /** A banner as wide as asked and a fixed 50 dp high. */
   public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
      return new AdSize(width, 50);
   }

   public int getWidth() {
      return width;
   }

   public int getHeight() {
      return height;
   }
}
