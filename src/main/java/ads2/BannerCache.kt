package ads2

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import app.ads.MaxBannerFactory
import app.ads.banner.BannerAdController
import app.ads2.NativeBannerLoader
import com.norribex.admodule.data.AdUnitItem
import core.BannerFactory
import java.util.ArrayList
import java.util.HashMap

/**
 * Loads a screen's banner unit by unit and keeps each screen's banner state. A screen that has
 * not loaded yet counts as loaded long ago, so its first request loads.
 */
class BannerCache {
    var loadStates: HashMap<String, State> = HashMap()

    class State {
        @set:JvmName("setIsLoaded")
        var isLoaded = true
        var loaded: Boolean
            get() = isLoaded
            set(value) {
                isLoaded = value
            }
        var timeLoaded = 0L
        var closed = false
    }

    fun getLoadState(key: String): State = loadStates.getOrPut(key) { State() }

    /** Forgets the screen's banner state, so its next request loads afresh. */
    fun remove(key: String) {
        loadStates.remove(key)
    }

    fun loadBanner(
        context: Context,
        units: ArrayList<AdUnitItem>,
        container: ViewGroup,
        collapsible: Boolean,
        screenName: String,
        position: String?,
        delegate: NativeBannerLoader?
    ) = load(context, units, container, collapsible, screenName, position, delegate)

    /**
     * Loads the first unit's banner into [container]; its controller loads the next unit when it
     * fails. With no unit left the delegate hears that the banner failed.
     */
    fun load(
        context: Context,
        units: ArrayList<AdUnitItem>,
        container: ViewGroup,
        collapsible: Boolean,
        screenName: String,
        position: String?,
        delegate: NativeBannerLoader?
    ) {
        val unit = units.firstOrNull()
        if (unit == null) {
            Log.d(TAG, "load $screenName: no unit left")
            delegate?.onBannerFailed(null)
            return
        }
        val controller = BannerAdController(
            unit, delegate, container, units, this, context, collapsible, screenName, position ?: ""
        )
        val factory: BannerFactory = MaxBannerFactory(unit.adUnitId)
        if (factory.createView(context, controller, position) == null) {
            controller.onBannerFailed("no banner view")
        }
    }

    companion object {
        var instance: BannerCache? = null
        const val TAG = "BannerCache"

        @JvmField
        val provider: AdComponentProvider = AdController.factory
    }
}
