package com.norribex.admodule.data

import androidx.annotation.Keep

/**
 * One ad placement of the ad keys: whether it shows, which unit list it loads (adsUnit), and how
 * banners sit on the screen.
 */
@Keep
data class PlacementItem(
    val enable: Boolean = false,
    val adsUnit: String? = null,
    val collapsible: Boolean = false,
    val nativeCollapsible: Boolean = false,
    val position: String? = null,
    val showDirect: Boolean = false
)
