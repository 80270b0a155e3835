/*
 * Stand-in for Play Billing (com.android.billingclient is not served): the answer to a query of owned purchases.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
   void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}
