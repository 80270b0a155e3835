package utils

import android.view.View
import com.norribex.admodule.data.AdUnitItem
import com.norribex.admodule.data.AdsConfig

object AdUtils {
    fun hide(view: View) = adutils.AdUtils.hide(view)
}

/** The unit list named [key]. */
fun AdsConfig.adUnitsFor(key: String): List<AdUnitItem>? = adutils.AdUtils.getAdUnits(this, key)
