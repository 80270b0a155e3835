/*
 * Stand-in for Play Billing (com.android.billingclient is not served): a product of the store with its
 * subscription offers.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * Describes a store product; unlike Play Billing's, which carries names, descriptions and full
 * pricing, each has exactly one subscription offer whose single pricing phase holds only a
 * formatted price.
 */
public final class ProductDetails {
   private final String productId;
   private final String productType;
   private final List<SubscriptionOfferDetails> offers;

   ProductDetails(String productId, String productType, String offerToken, String formattedPrice) {
      this.productId = productId;
      this.productType = productType;
      this.offers = Collections.singletonList(new SubscriptionOfferDetails(offerToken, formattedPrice));
   }

   public String getProductId() {
      return productId;
   }

   public String getProductType() {
      return productType;
   }

   public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
      return offers;
   }

   public static final class SubscriptionOfferDetails {
      private final String offerToken;
      private final PricingPhases pricingPhases;

      SubscriptionOfferDetails(String offerToken, String formattedPrice) {
         this.offerToken = offerToken;
         this.pricingPhases = new PricingPhases(Collections.singletonList(new PricingPhase(formattedPrice)));
      }

      public String getOfferToken() {
         return offerToken;
      }

      public PricingPhases getPricingPhases() {
         return pricingPhases;
      }
   }

   public static final class PricingPhases {
      private final List<PricingPhase> pricingPhaseList;

      PricingPhases(List<PricingPhase> pricingPhaseList) {
         this.pricingPhaseList = pricingPhaseList;
      }

      public List<PricingPhase> getPricingPhaseList() {
         return pricingPhaseList;
      }
   }

   public static final class PricingPhase {
      private final String formattedPrice;

      PricingPhase(String formattedPrice) {
         this.formattedPrice = formattedPrice;
      }

      public String getFormattedPrice() {
         return formattedPrice;
      }
   }
}
