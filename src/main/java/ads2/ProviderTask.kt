/*
 * Returns one shared helper chosen by id, all built from manager.app: 0 gives settings, 1 the
 * stats tracker, 2 the app-open manager, and any other id the analytics initializer.
 */
package ads2

import app.ads.StatsTracker
import ads.AppOpenAdManager
import analytics.AnalyticsInitializer

class ProviderTask(private val manager: AppAdManager, private val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when(id) {
            0 -> AdSettings.factory.getAdSettings(manager.app)
            1 -> StatsTracker.getInstance(manager.app)
            2 -> AppOpenAdManager.getInstance(manager.app)
            else -> AnalyticsInitializer.getInstance(manager.app)
        }
    }
}
