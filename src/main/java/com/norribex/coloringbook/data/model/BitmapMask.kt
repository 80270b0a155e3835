/*
 * Pairs an array of pixels with one color value.
 */
package com.norribex.coloringbook.data.model

import androidx.annotation.Keep

@Keep
data class BitmapMask(val pixels:IntArray, val color:Int){
    /**
     * Equality compares only the pixel contents, so masks that differ just in color are equal,
     * which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BitmapMask

        if (!pixels.contentEquals(other.pixels)) return false

        return true
    }

    override fun hashCode(): Int {
        return pixels.contentHashCode()
    }
}
