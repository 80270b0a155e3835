package ads2

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import config.RemoteConfig
import com.android.billingclient.api.QueryProductDetailsParams
import adtypes.AdLoadListener
import adtypes.LoadedAd
import app.ads.MaxNativeAdHolder
import com.norribex.admodule.manager.CustomNativeView
import com.norribex.coloringbook.R
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdModuleTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        resetAds()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** The singletons and the store outlive a test: each test starts, and leaves, them fresh. */
    @After
    fun resetAds() {
        AdController.instance = null
        AdSettings.instance = null
        NativeAdManager.instance = null
        BillingManager.instance = null
        RemoteConfig.setString("and_keys_ads", "")
        BillingClient.clearPurchasesForTest()
    }

    /** The splash's ad keys step (AdsInitCoroutine): what the flow emits. */
    private fun loadAdKeys(): List<String> = runBlocking {
        val settings = AdController.getInstance(activity).getSettings()
        flow(AdsKeysLoader("and_keys_ads", settings, "and_ads_keys.json")).toList()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun adKeysComeFromTheAssetUnlessRemoteConfigHasThem() {
        assertEquals(1, loadAdKeys().size)
        val shipped = AdSettings.getInstance(activity).getAdManager()!!
        assertEquals("banner", shipped.placementList["banner_home"]!!.adsUnit)
        assertEquals(2, shipped.adUnitList["banner"]!!.size)

        RemoteConfig.setString(
            "and_keys_ads", """{"bannerInterval":5,"placementList":{"inter_back":{"enable":false}}}"""
        )
        loadAdKeys()

        val remote = AdSettings.getInstance(activity).getAdManager()!!
        assertEquals(5, remote.bannerInterval)
        assertNull(remote.placementList["banner_home"])
        assertFalse(remote.placementList["inter_back"]!!.enable)
    }

    @Test
    fun aNativeAdRenderedAgainIntoItsViewIsShownOnce() {
        val view = CustomNativeView(activity).apply { initView(activity, null) }
        val ad = MaxNativeAdHolder("unit")
        ad.renderAd(view)
        ad.renderAd(view)
        assertEquals(1, (0 until view.childCount).count { view.getChildAt(it).id == R.id.max_native_frame })
    }

    @Test
    fun screenBannerThatNoUnitFillsHidesItsContainerAfterTryingTheNativePopup() {
        loadAdKeys()
        val container = FrameLayout(activity)
        activity.setContentView(container)

        AdController.getInstance(activity).loadAndShowBanner(activity, container, "MainActivity")
        idle()

        assertEquals(View.GONE, container.visibility)
        assertEquals(0, container.childCount)
        val popup = shadowOf(activity.application).latestPopupWindow
        assertNotNull("the native popup was not tried", popup)
        assertFalse("the popup stays open with no ad", popup.isShowing)
        // The screen's next request loads again rather than waiting out the interval.
        val state = AdController.getInstance(activity).bannerCache.getLoadState("MainActivity")
        assertTrue(state.isLoaded)
        assertEquals(0L, state.timeLoaded)
    }

    @Test
    fun interstitialWithNothingLoadedLetsTheFlowGoOn() {
        loadAdKeys()
        val controller = AdController.getInstance(activity)
        var continued = false

        controller.showInterstitial(activity, "inter_back") { continued = true; Unit }
        idle()

        assertTrue(continued)
        assertTrue(controller.interstitialManager.loadedAds.isEmpty())

        // The splash's request hears that nothing loaded, so it can open the next screen.
        var failed = false
        controller.interstitialManager.show(activity, "inter_splash", object : AdLoadListener {
            override fun onAdFailedToLoad(adError: NullPointerException) {
                failed = true
            }

            override fun onAdLoaded(ad: LoadedAd) {}
        })
        idle()
        assertTrue(failed)
    }

    @Test
    fun pricesComeFromTheStoreAndOnlyABoughtSubscriptionMakesTheUserVip() {
        loadAdKeys()
        val manager = BillingManager.getInstance()
        val results = mutableListOf<Boolean>()
        manager.purchaseListener = object : BillingManager.PurchaseListener {
            override fun onSuccess() {
                results += true
            }

            override fun onFailure() {
                results += false
            }
        }
        // As SubscriptionProductsCoroutine asks for the products.
        for (id in listOf("com.norribex.fillcolor.weekly", "com.norribex.fillcolor.yearly.19", "com.norribex.fillcolor.weekly.trial")) {
            manager.productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType("subs").build())
        }
        assertNull(manager.getPrice("com.norribex.fillcolor.yearly.19"))
        manager.queryProducts(activity)
        idle()
        assertEquals("$19.99", manager.getPrice("com.norribex.fillcolor.yearly.19"))
        assertEquals("$4.99", manager.getPrice("com.norribex.fillcolor.weekly"))

        // As purchaseFlow launches the purchase: the store's flow ends without a payment.
        val details = BillingManager.findProductDetails("com.norribex.fillcolor.weekly", manager.productDetailsList)!!
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
            .setOfferToken(details.subscriptionOfferDetails!![0].offerToken).build()
        manager.billingClient!!.launchBillingFlow(
            activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
        )
        idle()
        assertEquals(listOf(false), results)
        assertFalse(manager.isPurchased(activity))
        assertTrue(AdSettings.getInstance(activity).isAdsEnabled())

        // Restoring a subscription the store reports as bought makes the user VIP, who gets no ads.
        BillingClient.markPurchasedForTest("com.norribex.fillcolor.weekly")
        manager.showAd(null)
        idle()
        assertEquals(listOf(false, true), results)
        assertTrue(manager.isPurchased(activity))
        val banner = FrameLayout(activity)
        AdController.getInstance(activity).loadAndShowBanner(activity, banner, "FillActivity")
        assertEquals(View.GONE, banner.visibility)
    }
}
