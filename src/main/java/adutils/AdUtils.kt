package adutils

import android.view.View
import com.norribex.admodule.data.AdUnitItem
import com.norribex.admodule.data.AdsConfig
import com.norribex.admodule.data.PlacementItem

object AdUtils {
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun getPlacement(config: AdsConfig, key: String): PlacementItem? = config.placementList[key]

    /** The unit list named [unitKey]; none when the placement names no list. */
    fun getAdUnits(config: AdsConfig, unitKey: String?): List<AdUnitItem>? =
        unitKey?.let { config.adUnitList[it] }
}
