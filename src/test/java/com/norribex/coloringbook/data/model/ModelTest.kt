/*
 * Checks the data model's JSON and Parcel round trips. DataManager and CategoryConfig parse and
 * write the catalogue JSON, and malformed input gives null or CategoryConfig.emptyValue rather
 * than an exception. Each Parcelable model must come back equal after being written to a Parcel
 * and read from it.
 */
package com.norribex.coloringbook.data.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelTest {

    @Test
    fun catalogueJsonReadsEveryCategoryWithItsPremiumIndexes() {
        val json = """{"categories":[
            {"name":"Animal","total":12,"premium":[3,7]},
            {"name":"Flower","total":8,"premium":[]}]}"""

        val data = DataManager.fromJson(json)!!

        assertEquals(2, data.categories.size)
        // assertEquals on a CategoryConfig holding an IntArray passes only if its equals compares
        // the array contents, since arrays on their own compare by identity.
        assertEquals(CategoryConfig("Animal", 12, intArrayOf(3, 7)), data.categories[0])
        assertEquals("Flower", data.categories[1]!!.name)
        assertEquals(8, data.categories[1]!!.total)
        assertArrayEquals(IntArray(0), data.categories[1]!!.premium)
        assertEquals(data, DataManager.fromJson(DataManager.toJson(data).toString()))
    }

    @Test
    fun categoryRoundTripsThroughJson() {
        val config = CategoryConfig("Sea", 5, intArrayOf(1, 4))

        val json = CategoryConfig.toJson(config)!!

        assertEquals("Sea", json.getString("name"))
        assertEquals(config, CategoryConfig.fromJson(json))
    }

    @Test
    fun malformedJsonGivesTheEmptyValue() {
        assertNull(DataManager.fromJson("{\"categories\": [ {\"name\": 3"))
        assertNull(DataManager.fromJson("  "))
        assertEquals(CategoryConfig.emptyValue, CategoryConfig.fromJson(JSONObject("{\"total\":\"many\"}")))
        assertEquals(CategoryConfig.emptyValue, CategoryConfig.fromJson(null))
    }

    @Test
    fun parcelablesComeBackWhole() {
        val template = TemplateData("Animal", "3", "https://cdn.example/FillColor/Animal/3.png", "/files/Animal/3.png", true)
        val color = ColorData(7, "#FF0000", "Animal", "3")
        val coloring = ColoringData("fill", template, true)
        val table = ColorTable("Rainbow", listOf("#FF0000", "#00FF00"))

        for (value in listOf(template, color, coloring, table)) {
            assertEquals(value, roundTrip(value))
        }
    }

    private fun <T : Parcelable> roundTrip(value: T): T {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            // Rewinding to position 0 makes the read start at what was just written. recycle in
            // finally returns the parcel even when the read throws.
            parcel.setDataPosition(0)
            // The readParcelable overload taking a class exists from API 33; the class loader lets
            // it resolve the model's CREATOR.
            return parcel.readParcelable(javaClass.classLoader, value.javaClass)!!
        } finally {
            parcel.recycle()
        }
    }
}
