/*
 * Lists three image scale modes, each paired with a label string.
 */
package com.norribex.coloringbook.custom.imageslider.constants

import androidx.annotation.Keep

@Keep
enum class ScaleTypes(value: String) {
    FIT("fit"),
    CENTER_CROP("centerCrop"),
    CENTER_INSIDE("centerInside")
}
