/*
 * A Parcelable value that holds an id, which defaults to 0, and three strings: color, category and
 * work. The class writes its own fields to a Parcel, while reading them back is left to a shared
 * ParcelCreator.
 */
package com.norribex.coloringbook.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import parcel.ParcelCreator

@Keep
data class ColorData(
    val id: Long = 0,
    val color:String,
    val category:String,
    val work:String,
    ): Parcelable {

            override fun toString(): String {
                        return "ColorData(id=$id, color=$color, category=$category, work=$work)"
            }

    /**
     * All four fields are compared, so two entries with the same strings but different ids are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorData) return false

        if (id != other.id) return false
        if (color != other.color) return false
        if (category != other.category) return false
        if (work != other.work) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, covering the same fields as
        // equals.
        var result = id.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + work.hashCode()
        return result
    }
        companion object {
        /**
         * ParcelCreator(0) builds instances when they are read back from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ColorData> = ParcelCreator(0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A reader must take the fields back in this order: the long id, then color, category and
         * work.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(color)
            parcel.writeString(category)
            parcel.writeString(work)
        }
    }
