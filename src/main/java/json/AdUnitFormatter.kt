package json

import com.norribex.admodule.data.AdUnitItem
import com.norribex.admodule.data.ParcelableAdBase

/** An ad unit as JSON, for the log. */
class AdUnitFormatter {
    fun toJson(unit: AdUnitItem?): String = ParcelableAdBase.moshi.adapter(AdUnitItem::class.java).toJson(unit)
}
