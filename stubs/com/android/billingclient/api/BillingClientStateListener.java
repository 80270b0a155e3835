/*
 * Stand-in for Play Billing (com.android.billingclient is not served): the state of the connection.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
   void onBillingSetupFinished(BillingResult result);

   void onBillingServiceDisconnected();
}
