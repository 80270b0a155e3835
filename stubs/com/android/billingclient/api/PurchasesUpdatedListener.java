/*
 * Stand-in for Play Billing (com.android.billingclient is not served): the end of a purchase flow.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
   void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
