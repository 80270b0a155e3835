/*
 * Stand-in for AppLovin MAX (the SDK is not served): which layout a native ad view inflates and
 * which of its views get the ad's parts.
 */
package com.applovin.mediation.nativeAds;

public final class MaxNativeAdViewBinder {
   final int layoutResourceId;

   private MaxNativeAdViewBinder(int layoutResourceId) {
      this.layoutResourceId = layoutResourceId;
   }

   public static final class Builder {
      private final int layoutResourceId;

      public Builder(int layoutResourceId) {
         this.layoutResourceId = layoutResourceId;
      }

      public Builder setTitleTextViewId(int id) {
         return this;
      }

      public Builder setBodyTextViewId(int id) {
         return this;
      }

      public Builder setIconImageViewId(int id) {
         return this;
      }

      public Builder setCallToActionButtonId(int id) {
         return this;
      }

      public MaxNativeAdViewBinder build() {
         return new MaxNativeAdViewBinder(layoutResourceId);
      }
   }
}
