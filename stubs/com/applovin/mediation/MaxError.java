/*
 * Stand-in for AppLovin MAX (the SDK is not served): why a load or display failed.
 */
package com.applovin.mediation;

public class MaxError {
   /** MAX's code for a request that no network filled. */
   public static final int NO_FILL = 204;

   private final int code;
   private final String message;

   public MaxError(int code, String message) {
      this.code = code;
      this.message = message;
   }

   public int getCode() {
      return code;
   }

   public String getMessage() {
      return message;
   }
}
