/*
 * Refills the billing manager's product list with three subscription products of type subs, and
 * asks it to query their details for the start activity. The list is cleared first, so repeated
 * runs don't duplicate entries; nothing happens without a BillingManager instance.
 */
package app.fill

import ads2.BillingManager
import com.android.billingclient.api.QueryProductDetailsParams
import com.norribex.coloringbook.ui.activity.StartOpenActivity

suspend fun SubscriptionProductsCoroutine(activity: StartOpenActivity): Unit {
    val manager = BillingManager.getInstance()
    if (manager != null) {
        val productIds: List<String> = listOf("com.norribex.fillcolor.weekly", "com.norribex.fillcolor.yearly.19", "com.norribex.fillcolor.weekly.trial")
        manager.productList.clear()
        for (id in productIds) {
            val subscriptionProduct = QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType("subs").build()
            manager.productList.add(subscriptionProduct)
        }
        manager.queryProducts(activity)
    }
}
