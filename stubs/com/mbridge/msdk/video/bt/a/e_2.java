// Bare compile-only declaration of an obfuscated ad-SDK helper (R8's outlined string concatenation)
// for NativeBannerLoader's config-update role, which no job reaches.
package com.mbridge.msdk.video.bt.a;

public final class e_2 {

   private e_2() {
   }

   public static String d(String first, String second) {
      return first + second;
   }
}
