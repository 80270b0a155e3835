/*
 * Wraps a Play Billing client for subscriptions. connect builds the client, and once setup
 * succeeds it stores the client and looks up productList, after which getPrice can answer and
 * priceUpdateListener is told. Purchases arrive through onPurchasesUpdated, and showAd asks the
 * store for owned subscriptions. Both pass their list through grantIfBought, which sets the VIP
 * flag through the ad controller, and then tell purchaseListener the outcome. billingClient is
 * null until setup succeeds and again after a disconnect, so callers fall back to connect.
 */
package ads2

import android.app.Activity
import android.content.Context
import android.util.Log
import base.BaseActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * The subscriptions through Play Billing: connects, looks up the products in productList and
 * their prices, and hears how purchases end. Only a purchase the store reports as bought (a
 * completed purchase, or one owned already when restoring) makes the user VIP.
 */
class BillingManager : PurchasesUpdatedListener {
    /**
     * Set only when setup reports OK; cleared on disconnect.
     */
    var billingClient: BillingClient? = null
    /**
     * Must be filled before connecting, because an empty list skips the product lookup.
     */
    val productList = ArrayList<QueryProductDetailsParams.Product>()
    /**
     * Replaced as a whole on each successful lookup; until the first one finishes, getPrice
     * returns null.
     */
    var productDetailsList: List<ProductDetails> = emptyList()
    var purchaseListener: PurchaseListener? = null
    var priceUpdateListener: (() -> Unit)? = null
    /**
     * Set by connect; grantIfBought needs it to set the VIP flag, so a purchase seen before any
     * connect grants nothing.
     */
    private var context: Context? = null

    /** How a purchase or restore ended: VIP granted, or not. */
    interface PurchaseListener {
        fun onSuccess()

        fun onFailure()
    }

    fun isPurchased(activity: Activity?): Boolean =
        activity != null && AdSettings.getInstance(activity).isVip()

    /** Connects to the store, then looks up the products. */
    fun connect(activity: Activity) {
        context = activity.applicationContext
        // This manager is the listener, so purchase results reach onPurchasesUpdated. A pending
        // purchase is not in the PURCHASED state, so it does not count as bought.
        val client = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    billingClient = client
                    // The products are looked up right after a successful setup; a failed setup
                    // leaves billingClient null.
                    queryProductDetails(client)
                }
            }

            override fun onBillingServiceDisconnected() {
                billingClient = null
            }
        })
    }

    fun queryProducts(activity: Activity) {
        val client = billingClient
        if (client == null) {
            connect(activity)
        } else {
            queryProductDetails(client)
        }
    }

    private fun queryProductDetails(client: BillingClient) {
        if (productList.isEmpty()) return
        // Sends a copy, so later changes to productList do not affect this request.
        val params = QueryProductDetailsParams.newBuilder().setProductList(ArrayList(productList)).build()
        client.queryProductDetailsAsync(params) { result, list ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                productDetailsList = list
                priceUpdateListener?.invoke()
            }
        }
    }

    /** The subscription's price as the store shows it, once the products are looked up. */
    fun getPrice(productId: String): String? =
        findProductDetails(productId, productDetailsList)?.subscriptionOfferDetails?.firstOrNull()
            ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        Log.d(TAG, "onPurchasesUpdated: ${result.responseCode} ${result.debugMessage}")
        // Needs both an OK response and at least one bought purchase; a cancelled or pending
        // purchase ends in onFailure.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && grantIfBought(purchases)) {
            purchaseListener?.onSuccess()
        } else {
            purchaseListener?.onFailure()
        }
    }

    /** Restores the subscriptions the user owns already. */
    fun showAd(host: BaseActivity?) {
        val client = billingClient
        if (client == null) {
            // With no client, it starts connecting and reports failure at once; the caller must
            // restore again after the connection is up.
            host?.let { connect(it) }
            purchaseListener?.onFailure()
            return
        }
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        client.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && grantIfBought(purchases)) {
                purchaseListener?.onSuccess()
            } else {
                purchaseListener?.onFailure()
            }
        }
    }

    private fun grantIfBought(purchases: List<Purchase>?): Boolean {
        // Example: [PENDING, PURCHASED] gives true; an empty or null list gives false.
        val bought = purchases.orEmpty().any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        val ctx = context
        if (bought && ctx != null) {
            AdController.factory.getAdController(ctx).setVip(true)
        }
        return bought
    }

    companion object {
        const val TAG = "BillingManager"

        @JvmField
        var instance: BillingManager? = null

        @JvmField
        val provider: AdComponentProvider = AdController.factory

        @JvmStatic
        val configManager: BillingManager
            get() = provider.configManager

        @JvmStatic
        fun getInstance(): BillingManager = provider.configManager

        @JvmStatic
        fun findProductDetails(productId: String, productDetailsList: List<ProductDetails>?): ProductDetails? =
            productDetailsList?.firstOrNull { it.productId == productId }
    }
}
