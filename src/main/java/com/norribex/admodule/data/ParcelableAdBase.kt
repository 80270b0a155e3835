/*
 * Gives ad data classes a shared Parcelable base: one Moshi instance with Kotlin reflection
 * adapters, and a parcel creator from AdParcelCreator with argument 1. Writing to a parcel stores
 * only the int 1.
 */
package com.norribex.admodule.data

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import parcel.AdParcelCreator

open class ParcelableAdBase : Parcelable {

    companion object {
        @JvmField
        val moshi: Moshi = run {
            val builder = Moshi.Builder()
            val factory = KotlinJsonAdapterFactory()
            // The factory goes in front of the builder's defaults
            builder.add(factory)
            builder.build()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableAdBase> = AdParcelCreator(1)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Subclass fields are not written here.
        dest.writeInt(1)
    }
}
