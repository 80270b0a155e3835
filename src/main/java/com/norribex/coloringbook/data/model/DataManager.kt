/*
 * Holds the array of category configs that Moshi parses from a JSON string, and entries in the
 * array may be null. fromJson returns null for null, blank or unparseable input. toJson returns
 * null for null input or on failure.
 */
package com.norribex.coloringbook.data.model

import com.squareup.moshi.Json

import androidx.annotation.Keep

import com.norribex.admodule.data.ParcelableAdBase

import org.json.JSONObject

@Keep
data class DataManager(
    @Json(name = "categories")
    val categories: Array<CategoryConfig?>,
) : ParcelableAdBase() {

    companion object {
        @JvmField
        val adapter =
            moshi.adapter(DataManager::class.java)

        @JvmStatic
        fun fromJson(jsonStr: String?): DataManager? {
            return try {
                jsonStr?.let { d ->
                    if (!d.isBlank()) {
                        adapter.fromJson(d)
                    } else null
                }
            } catch (e: Exception) {
                // Parse errors are dropped silently here, while toJson prints the stack trace.
                null
            }
        }

        @JvmStatic
        fun toJson(dataManager: DataManager?): JSONObject? {
            return try {
                dataManager?.let {
                    JSONObject(adapter.toJson(it))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DataManager

        // Elements are compared pairwise, using CategoryConfig.equals or a null check for each.
        return categories.contentEquals(other.categories)
    }

    override fun hashCode(): Int {
        return categories.contentHashCode()
    }

}
