package com.norribex.admodule.data

import android.os.Parcel
import android.os.Parcelable

import json.AdapterFactory
import json.JsonMapper

import mapper.MapperBuilder

import parcel.AdParcelCreator

open class ParcelableAdBase : Parcelable {

    companion object {
        @JvmField
        val moshi: JsonMapper = run {
            val builder = MapperBuilder(1)
            val factory = AdapterFactory(6)
            val factories = builder.factories as ArrayList<Any?>
            // The factory goes in front of the builder's defaults
            builder.insertIndex = 1
            factories.add(0, factory)
            JsonMapper(builder)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableAdBase> = AdParcelCreator(1)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes only the int 1, so no subclass field goes into the parcel.
        dest.writeInt(1)
    }
}
