/*
 * Holds the icon resource and the title for one bottom-bar tab.
 */
package com.norribex.coloringbook.custom.bottombar

import androidx.annotation.Keep

@Keep
data class BottomItem(
    var icon: Int = 0,
    var title: String = "",
)
