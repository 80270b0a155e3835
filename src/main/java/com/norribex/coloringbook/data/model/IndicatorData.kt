/*
 * Pairs an integer resource id with a selected flag that callers can change in place.
 */
package com.norribex.coloringbook.data.model

import androidx.annotation.Keep

@Keep data class IndicatorData(val resourceId: Int, var isSelected: Boolean)
