/*
 * Holds minimum and maximum float bounds on each axis, plus an integer color.
 */
package com.norribex.coloringbook.data.model

import androidx.annotation.Keep

@Keep data class RectMask(val minX: Float, val minY: Float, val maxX: Float, val maxY: Float, val color: Int)
