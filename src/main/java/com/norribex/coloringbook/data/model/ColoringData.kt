/*
 * Bundles a type string, template data and a reset flag into one Parcelable.
 */
package com.norribex.coloringbook.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import parcel.ParcelCreator

@Keep
data class ColoringData(
    val type: String,
    val templateData: TemplateData,
    val isReset: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // templateData is nested as its own Parcelable, using the same flags.
        parcel.writeParcelable(templateData, flags)
        // The Boolean is stored as an int: 1 for true, 0 for false.
        parcel.writeInt(if (isReset) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColoringData> = ParcelCreator(2)
    }
}
