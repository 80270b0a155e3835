/*
 * Coordinates banner, native and interstitial ads: each request checks the ad settings, the
 * placement config and a time interval before it loads or shows anything. Managers for
 * interstitial, app-open, native, banner and settings are created lazily per controller from the
 * constructor context. Banner and native requests look up a placement, resolve its ad-unit list,
 * and then either reuse cached state or start a new load. Interstitial requests show the loaded ad
 * for the placement's unit; otherwise they queue a load and fall back to a backup unit.
 * Controllers are normally obtained through the shared factory.
 */
package ads2

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.ads2.NativeBannerLoader
import com.norribex.admodule.enums.AdNetwork
import com.norribex.admodule.manager.CustomNativeView
import adutils.AdUtils
import adtypes.LoadedInterstitial

class AdController(context: Context) {
    /**
     * Each holder creates its manager on the first read of value; the companion and clearCaches
     * read these holders directly.
     */
    private val interstitialHolder = lazy {
        InterstitialManager(context)
    }
    private val appOpenHolder = lazy {
        AppOpenManager(context)
    }
    private val nativeHolder = lazy {
        NativeAdManager(context)
    }

    /**
     * This BannerCache belongs to this controller and is not the one stored by
     * AdComponentProvider.getBannerCache.
     */
    private val bannerHolder = lazy {
        BannerCache()
    }
    /**
     * setVip writes through this instance, while loadAndShowBanner and showInterstitial also read
     * settings from AdSettings.factory.
     */
    private val settingsHolder = lazy {
        AdSettings(context)
    }

    val interstitialManager: InterstitialManager
        get() = interstitialHolder.value
    val nativeManager: NativeAdManager
        get() = nativeHolder.value
    val bannerCache: BannerCache
        get() = bannerHolder.value
    val rewardedManager: RewardedManager by lazy {
        RewardedManager(context)
    }
    @get:JvmName("settings")
    val settings: AdSettings
        get() = getSettings()

    companion object {
        // Filled by AdComponentProvider.getAdController on the first request and reused
        // afterwards.
        var instance: AdController? = null
        val TAG = AdController::class.java.simpleName

        @JvmField
        val factory = AdComponentProvider()

        // The placement is always looked up under "banner_home", while screenKey selects the load
        // state and is passed to the loader.
        @JvmStatic
        fun loadAndShowBanner(
            controller: AdController,
            activity: Activity,
            viewGroup: ViewGroup,
            screenKey: String
        ) {
            val cache = controller.bannerHolder.value
            val settings = AdSettings.factory.getAdSettings(activity)
            val adsConfig = settings.getAdManager()
            if (adsConfig == null || !settings.isAdsEnabled()) {
                Log.d(BannerCache.TAG, "loadAndShowBannerByContext: ads null or disable ")
                AdUtils.hide(viewGroup)
                return
            }
            val interval = adsConfig.bannerInterval.toLong()
            val banner = cache.getLoadState(screenKey)
            // A new load starts only when the last banner for this key is marked loaded and
            // bannerInterval ms have passed. For example, with an interval of 30000, a banner
            // loaded 10000 ms ago returns here without hiding the view, while one loaded 40000 ms
            // ago continues.
            if (!banner.isLoaded || System.currentTimeMillis() - banner.timeLoaded < interval) {
                return
            }
            val bannerAdSetting =
                AdUtils.getPlacement(adsConfig, "banner_home")
            if (bannerAdSetting == null) {
                Log.d(BannerCache.TAG, "loadAndShowBannerByContext: adCollection null")
                AdUtils.hide(viewGroup)
                return
            }
            if (!bannerAdSetting.enable) {
                Log.d(BannerCache.TAG, "loadAndShowBannerByContext: adCollection disable")
                AdUtils.hide(viewGroup)
                return
            }

            val unitsId = AdUtils.getAdUnits(
                adsConfig,
                bannerAdSetting.adsUnit
            )
            // Copying into an ArrayList turns a null result into an empty list, so one check
            // covers both cases.
            val unitIdList = ArrayList(unitsId ?: emptyList())
            if (unitIdList.isEmpty()) {
                Log.d(BannerCache.TAG, "loadAndShowBannerByContext: unitsId isNullOrEmpty")
                AdUtils.hide(viewGroup)
                return
            }

            // The flag is cleared before the load starts, so later calls for this key return at
            // the loaded check until isLoaded is true again.
            cache.getLoadState(screenKey).isLoaded = false
            cache.loadBanner(
                activity,
                unitIdList,
                viewGroup,
                bannerAdSetting.collapsible,
                screenKey,
                bannerAdSetting.position,
                NativeBannerLoader(
                    cache = cache,
                    placementId = screenKey,
                    defaultKey = "banner_home",
                    context = activity,
                    holder = viewGroup,
                    payload = bannerAdSetting
                )
            )
        }

        @JvmStatic
        fun getInstance(context: Context): AdController = factory.getAdController(context)

        @JvmStatic
        fun getAdController(context: Context): AdController = factory.getAdController(context)
    }

    fun loadAndShowBanner(activity: Activity, container: ViewGroup, cacheKey: String) =
        loadAndShowBanner(this, activity, container, cacheKey)

    /**
     * Stores the flag under KEY_IS_VIP in this controller's settings store; nothing is written
     * when mmkv is null.
     */
    fun setVip(isPremium: Boolean) {
        val config = getSettings()
        val editor = config.mmkv
        if (editor != null) {
            editor.putBoolean("KEY_IS_VIP", isPremium)
        }
    }

    fun getSettings(): AdSettings {
        val config: AdSettings = settingsHolder.value
        return config
    }

    /**
     * Returns true only while the interstitial manager reports an ad on screen.
     */
    fun isAdFree(): Boolean {
        if (interstitialHolder.value.isShowingAd) {
            return true
        }
        // Creates the app-open manager, which never counts as showing an ad here.
        appOpenHolder.value
        return false
    }

    /**
     * configKey selects the placement and the cached ad to show, while nameScreen selects the load
     * state.
     */
    fun loadAndShowNative(
        context: Context,
        nativeAdView: CustomNativeView,
        configKey: String,
        nameScreen: String
    ) {
        val nativeCache: NativeAdManager = nativeHolder.value
        val adsConfig = nativeCache.getSettings().getAdManager()
        if (adsConfig == null || !nativeCache.getSettings().isAdsEnabled()) {
            AdUtils.hide(nativeAdView)
            return
        }
        val adSetting = AdUtils.getPlacement(adsConfig, configKey)
        if (adSetting == null) {
            AdUtils.hide(nativeAdView)
        } else {
            if (!adSetting.enable) {
                AdUtils.hide(nativeAdView)
                return
            }

            val interval = adsConfig.nativeInterval.toLong()
            val nativeAd = nativeCache.getLoadState(nameScreen)
            // If the screen's last native ad is not marked loaded, or loaded within nativeInterval
            // ms, the cached ad is shown instead. For example, with an interval of 20000, a load
            // 5000 ms ago calls showCached, while one 25000 ms ago starts a new load.
            if (!nativeAd.isLoaded || System.currentTimeMillis() - nativeAd.timeLoaded < interval) {
                nativeCache.showCached(configKey, nativeAdView)
            } else {
                val unitId =
                    AdUtils.getAdUnits(adsConfig, adSetting.adsUnit)
                        ?.let { unitIdList -> ArrayList(unitIdList) }
                if (unitId == null || unitId.isEmpty()) {
                    AdUtils.hide(nativeAdView)
                } else {
                    nativeAdView.visibility = View.VISIBLE
                    // The placement's adsUnit names the load group and falls back to configKey
                    // when it is null.
                    nativeCache.loadNative(context, adSetting.adsUnit ?: configKey, unitId, nameScreen, nativeAdView)
                }
            }
        }
    }

    fun loadNativeGoogle(activity: Context, holder: CustomNativeView, groupAdIdName: String, positionId: String) =
        loadAndShowNative(activity, holder, groupAdIdName, positionId)

    /**
     * Touching each holder creates that manager if it does not exist yet; the settings, app-open
     * and rewarded managers are left as they are.
     */
    fun clearCaches() {
        interstitialHolder.value.loadedAds.clear()
        val cache = nativeHolder.value
        cache.adsByUnit.clear()
        cache.loadStates.clear()
        cache.viewsByScreen.clear()
        bannerHolder.value.loadStates.clear()
    }

    /**
     * onFailed is wrapped in AdCallback, and every exit path below reports through that callback
     * or through the listener passed to show.
     */
    fun showInterstitial(activity: Activity, configKey: String, onFailed: () -> Any?) {
        val manager = interstitialHolder.value
        val adCallback = AdCallback(onFailed)
        if (!manager.getSettings().isAdsEnabled()) {
            Log.d(InterstitialManager.TAG, "showAds enable: " + manager.getSettings().isAdsEnabled())
            adCallback.onFinished(AdNetwork.ADMOB)
            return
        }

        val settings = AdSettings.factory.getAdSettings(manager.context).getAdManager()
        val adSetting = settings?.placementList?.get(configKey)
        if (adSetting == null || !adSetting.enable) {
            Log.d(InterstitialManager.TAG, "showAds disable")
            adCallback.onFinished(AdNetwork.ADMOB)
            return
        }
        // adInterval defaults to 30000 ms when no ad config is loaded.
        val interval = (manager.getSettings().getAdManager()?.adInterval ?: 30000).toLong()
        val now = System.currentTimeMillis()
        // Placements with showDirect skip the spacing check. For example, with an interval of
        // 30000 and a last show 12000 ms ago, other placements report "not time show".
        if (!adSetting.showDirect && (now - manager.lastShowTime < interval)) {
            Log.d(InterstitialManager.TAG, "not time show")
            adCallback.onNotShown("not time show")
            return
        }
        // Loaded interstitials are keyed by ad-unit name, not by configKey.
        val interstitial =
            manager.loadedAds[adSetting.adsUnit]
        if (interstitial != null) {
            interstitial.show(
                activity,
                InterstitialListener( adCallback,manager,adSetting,activity,configKey)
            )
            return
        }

        // With no ad for this unit, a load is started for a later call and the "inter_backup" ad
        // is tried now.
        manager.loadAd(activity, configKey, null)
        Log.d(InterstitialManager.TAG, "showAds: cemInterstitialAd null")
        val backupInterstitial: LoadedInterstitial? =
            manager.loadedAds["inter_backup"]
        // Without a backup ad, a backup load is started and the callback finishes at once, so the
        // caller carries on without an ad.
        if (backupInterstitial == null) {
            manager.loadAdByUnit(activity, "inter_backup", null)
            Log.d(InterstitialManager.TAG, "showAds: cemInterstitialAd null")
            adCallback.onFinished(AdNetwork.ADMOB)
            return
        }
        backupInterstitial.show(
            activity,
            FullscreenAdListener(
                adCallback,
                manager,
                activity,
                14
            )
        )
    }
}
