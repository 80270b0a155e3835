/*
 * Stand-in for Play Billing (com.android.billingclient is not served): a client of a store that
 * sells the app's three subscriptions and never takes a payment. It connects at once; product
 * queries answer from the store's list; a purchase flow ends with the user cancelling; the user
 * owns nothing unless a test marks a product bought. Every answer is posted to the main thread,
 * as the library does.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class BillingClient {

   public static final class BillingResponseCode {
      public static final int OK = 0;
      public static final int USER_CANCELED = 1;

      private BillingResponseCode() {
      }
   }

   public static final class ProductType {
      public static final String SUBS = "subs";

      private ProductType() {
      }
   }

   /** The store's products: id and price of each subscription. */
   private static final List<ProductDetails> STORE = Arrays.asList(
         new ProductDetails("com.norribex.fillcolor.weekly", ProductType.SUBS, "weekly-offer", "$4.99"),
         new ProductDetails("com.norribex.fillcolor.yearly.19", ProductType.SUBS, "yearly-offer", "$19.99"),
         new ProductDetails("com.norribex.fillcolor.weekly.trial", ProductType.SUBS, "trial-offer", "$4.99"));

   private static final Set<String> purchasedForTest = new LinkedHashSet<>();

   private final PurchasesUpdatedListener listener;

   private BillingClient(PurchasesUpdatedListener listener) {
      this.listener = listener;
   }

   /** For tests only: the user owns [productId] from now on, as if bought elsewhere. */
   public static void markPurchasedForTest(String productId) {
      purchasedForTest.add(productId);
   }

   /** For tests only: the user owns nothing again. */
   public static void clearPurchasesForTest() {
      purchasedForTest.clear();
   }

   public static Builder newBuilder(Context context) {
      return new Builder();
   }

   public void startConnection(BillingClientStateListener stateListener) {
      post(() -> stateListener.onBillingSetupFinished(ok()));
   }

   public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
      List<ProductDetails> found = new ArrayList<>();
      for (QueryProductDetailsParams.Product product : params.productList) {
         for (ProductDetails details : STORE) {
            if (details.getProductId().equals(product.productId) && details.getProductType().equals(product.productType)) {
               found.add(details);
            }
         }
      }
      post(() -> responseListener.onProductDetailsResponse(ok(), found));
   }

   public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
      post(() -> listener.onPurchasesUpdated(
            new BillingResult(BillingResponseCode.USER_CANCELED, "The user cancelled the purchase"), null));
      return ok();
   }

   public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
      List<Purchase> owned = new ArrayList<>();
      for (String productId : purchasedForTest) {
         owned.add(new Purchase(productId));
      }
      post(() -> responseListener.onQueryPurchasesResponse(ok(), owned));
   }

   private static BillingResult ok() {
      return new BillingResult(BillingResponseCode.OK, "");
   }

   private static void post(Runnable answer) {
      new Handler(Looper.getMainLooper()).post(answer);
   }

   public static final class Builder {
      private PurchasesUpdatedListener listener;

      public Builder setListener(PurchasesUpdatedListener listener) {
         this.listener = listener;
         return this;
      }

      public Builder enablePendingPurchases() {
         return this;
      }

      public BillingClient build() {
         return new BillingClient(listener);
      }
   }
}
