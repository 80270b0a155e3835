/*
 * Starts a Play Billing subscription purchase for a product id through
 * BillingManager.configManager. It returns early when there is no manager, when isPurchased is
 * true, when the activity is null, or when the billing client isn't created yet, in which case it
 * only starts connecting. When the product is missing from the loaded details list, it calls
 * purchaseListener.onFailure instead.
 */
package app.editor

import android.util.Log
import androidx.fragment.app.FragmentActivity
import ads2.BillingManager
import com.android.billingclient.api.BillingFlowParams

suspend fun purchaseFlow(activity: FragmentActivity?, productId: String) {

            var configManager = BillingManager.configManager ?: return

            // 1. Check Pro Status
            if (configManager.isPurchased(activity)) return

            // Reads the manager again after isPurchased, so a cleared or replaced manager is
            // picked up.
            configManager = BillingManager.configManager ?: return

            // 2. Validate Activity
            if (activity == null) return
            // 3. Check Billing Readiness
            if (configManager.billingClient == null) {
                // The purchase isn't retried after connecting; the caller must call this function
                // again.
                configManager.connect(activity)
                return
            }

            // 4. Find the Product Details
            val productDetailsList = configManager.productDetailsList
            val productDetails = BillingManager.findProductDetails(productId, productDetailsList)

            Log.d("PurchaseManager", "purchaseItem: $productDetails")

            if (productDetails == null) {
                configManager.purchaseListener?.onFailure()
                return
            }

            // 5. Get Offer Token
            val offerToken = productDetails.subscriptionOfferDetails?.get(0)?.offerToken
            if (offerToken != null) {

                val flowParams = BillingFlowParams.newBuilder()

                val productDetailsParams =
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()

                val pdParamsList = listOf(productDetailsParams)

                val billingFlowParams = flowParams.setProductDetailsParamsList(pdParamsList).build()

                // 6. Launch!
                configManager.billingClient?.launchBillingFlow(activity, billingFlowParams)
            }

    }
