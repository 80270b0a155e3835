/*
 * Models one category as a name, a total and a premium int array, mapped to and from JSON by
 * Moshi. Both converters return fallbacks instead of throwing. fromJson gives emptyValue for null
 * input, a null parse or any exception. toJson gives null for null input or on failure.
 */
package com.norribex.coloringbook.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter

import androidx.annotation.Keep

import com.norribex.admodule.data.ParcelableAdBase

import org.json.JSONObject

@Keep
data class CategoryConfig(
    @Json(name = "name")
    val name: String,
    @Json(name = "total")
    val total: Int,
    @Json(name = "premium")
    val premium: IntArray
) : ParcelableAdBase() {

    companion object {

        /**
         * One adapter is built when the companion initializes and is reused for every call.
         */
        private val adapter: JsonAdapter<CategoryConfig> =
            moshi.adapter(CategoryConfig::class.java)
        /**
         * Every fallback returns this same shared instance.
         */
        @JvmStatic
        val emptyValue = CategoryConfig("", 0, IntArray(0))

        @JvmStatic
        fun fromJson(jsonObject: JSONObject?): CategoryConfig {
            return try {
                // The JSONObject is turned back into a string so Moshi can parse it.
                jsonObject?.let {
                    adapter.fromJson(it.toString()) ?: emptyValue
                } ?: emptyValue
            } catch (e: Exception) {
                e.printStackTrace()
                emptyValue
            }
        }

        @JvmStatic
        fun toJson(categoryConfig: CategoryConfig?): JSONObject? {
            return try {
                categoryConfig?.let {
                    JSONObject(adapter.toJson(it))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Comparing arrays requires a hand-written check, because generated data-class equality would
     * compare array identity and not elements.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CategoryConfig

        if (name != other.name) return false
        if (total != other.total) return false
        // contentEquals compares the elements in order.
        if (!premium.contentEquals(other.premium)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + total
        // contentHashCode keeps the hash consistent with the element-wise equals above.
        result = 31 * result + premium.contentHashCode()
        return result
    }

}
