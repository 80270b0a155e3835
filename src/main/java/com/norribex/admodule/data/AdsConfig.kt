package com.norribex.admodule.data

import androidx.annotation.Keep

/**
 * The ad keys: intervals in ms, the placements by name and the unit lists by name. A placement's
 * adsUnit names its unit list.
 */
@Keep
data class AdsConfig(
    val bannerInterval: Int = 0,
    val nativeInterval: Int = 0,
    val adInterval: Int? = null,
    val placementList: Map<String, PlacementItem> = emptyMap(),
    val adUnitList: Map<String, List<AdUnitItem>?> = emptyMap()
) {
    companion object {
        @JvmField
        val adapter = ParcelableAdBase.moshi.adapter(AdsConfig::class.java)
    }
}
