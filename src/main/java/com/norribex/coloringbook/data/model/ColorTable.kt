/*
 * A Parcelable that pairs a table name with a list of color strings, written to a Parcel as a
 * string followed by a string list.
 */
package com.norribex.coloringbook.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import parcel.ParcelCreator

@Keep
data class ColorTable(
   val name: String,
   val colorList:List<String>
):Parcelable {

    companion object {
        /**
         * ParcelCreator(1) rebuilds instances when they are read back.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ColorTable> = ParcelCreator(1)
    }



    override fun toString(): String {
        return "ColorTable(name=$name, colorList=$colorList)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorTable) return false

        if (name != other.name) return false
        // List equality depends on order, so the same colors in a different order make the tables
        // unequal.
        if (colorList != other.colorList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + colorList.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Readers must take the name first and then the list, matching this write order.
        parcel.writeStringList(colorList)
    }

}
