package com.norribex.admodule.data

import androidx.annotation.Keep

/** One ad unit of a unit list: its network id, its type (banner, native, inter, open, rewarded) and whether the splash preloads it. */
@Keep
data class AdUnitItem(
    val adUnitId: String,
    val adsType: String,
    val allowPreLoad: Boolean = false
)
