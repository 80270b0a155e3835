/*
 * Stand-in for Play Billing (com.android.billingclient is not served): a purchase the user owns.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
   private final String productId;

   Purchase(String productId) {
      this.productId = productId;
   }

   public List<String> getProducts() {
      return Collections.singletonList(productId);
   }

   public int getPurchaseState() {
      return PurchaseState.PURCHASED;
   }

   public static final class PurchaseState {
      public static final int PURCHASED = 1;

      private PurchaseState() {
      }
   }
}
