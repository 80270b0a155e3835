package ads

import android.app.Application
import ads2.AppOpenManager
import fill.FillConstants

/**
 * The process's app-open ads: it holds their loader (AppOpenManager.instance). isVip is its own
 * flag, which the main screen sets as it closes; it grants nothing (a VIP is AdSettings' flag).
 */
class AppOpenAdManager private constructor(app: Application) {
    val manager = AppOpenManager(app)
    var isVip = false
    var data: FillConstants? = null

    companion object {
        private var instance: AppOpenAdManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(app: Application): AppOpenAdManager =
            instance ?: AppOpenAdManager(app).also { instance = it }
    }
}
