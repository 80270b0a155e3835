package ads2

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import ads.AppOpenAdManager
import adtypes.LoadedAd
import analytics.AnalyticsInitializer
import app.ads.StatsTracker

/**
 * The app's ad manager: it observes the process lifecycle beside the application, keeps the
 * loaded app-open ads by key, and holds the app-open ad manager, stats tracker and analytics
 * initializer, each made on first use.
 */
class AppAdManager(val app: Application) : DefaultLifecycleObserver {
    val loadedAds: MutableMap<String, LoadedAd> = HashMap()

    val appOpenAdManager: Lazy<AppOpenAdManager> = lazy { ProviderTask(this, 2)() as AppOpenAdManager }
    val statsTracker: Lazy<StatsTracker> = lazy { ProviderTask(this, 1)() as StatsTracker }
    val analyticsInitializer: Lazy<AnalyticsInitializer> = lazy { ProviderTask(this, 3)() as AnalyticsInitializer }

    companion object {
        var instance: AppAdManager? = null
        const val TAG = "AppAdManager"

        @JvmStatic
        fun getAppManager(app: Application): AppAdManager = AdController.factory.getAppManager(app)
    }
}
