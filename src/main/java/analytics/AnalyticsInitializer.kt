/*
 * Holds one Firebase Analytics handle per process, made by the first getInstance call; later calls
 * return that same object, whatever Application they pass.
 */
package analytics

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import fill.FillConstants

/** Starts the process's analytics; the app start hands it its data. */
class AnalyticsInitializer private constructor(val context: Application) {
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    var data: FillConstants? = null

    companion object {
        private var instance: AnalyticsInitializer? = null

        /**
         * Synchronized, so two threads making the first call cannot both build an instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(app: Application): AnalyticsInitializer =
            instance ?: AnalyticsInitializer(app).also { instance = it }
    }
}
