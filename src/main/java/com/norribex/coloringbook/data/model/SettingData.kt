/*
 * Pairs an integer thumbId with a name string; @Keep guards it against shrinking.
 */
package com.norribex.coloringbook.data.model

import androidx.annotation.Keep

@Keep data class SettingData(val thumbId: Int, val name: String)
