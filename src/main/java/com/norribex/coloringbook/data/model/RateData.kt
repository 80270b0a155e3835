/*
 * Holds one integer point value; @Keep stops code shrinking from removing or renaming it.
 */
package com.norribex.coloringbook.data.model

import androidx.annotation.Keep

@Keep data class RateData(val point: Int)
