package app.ads

import android.app.Application
import fill.FillConstants

/** The process's stats tracker, which the app start hands its data. */
class StatsTracker private constructor(val app: Application) {
    var data: FillConstants? = null

    companion object {
        private var instance: StatsTracker? = null

        @JvmStatic
        @Synchronized
        fun getInstance(app: Application): StatsTracker =
            instance ?: StatsTracker(app).also { instance = it }
    }
}
