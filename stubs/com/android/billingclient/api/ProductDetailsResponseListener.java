/*
 * Stand-in for Play Billing (com.android.billingclient is not served): the answer to a product query.
 */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
   void onProductDetailsResponse(BillingResult result, List<ProductDetails> productDetailsList);
}
