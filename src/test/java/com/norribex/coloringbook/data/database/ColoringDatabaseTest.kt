/*
 * Checks the colour DAO on a file-backed Room database named colors. getColorsByWork filters by
 * category and work and returns at most ten rows, newest first, and rows survive closing and
 * reopening the file. The tests run on Dispatchers.IO, which keeps queries off the main thread
 * that Room rejects by default.
 */
package com.norribex.coloringbook.data.database

import androidx.room.Room
import com.norribex.coloringbook.data.model.ColorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ColoringDatabaseTest {

    private fun open() = Room.databaseBuilder(RuntimeEnvironment.getApplication(), ColoringDatabase::class.java, "colors").build()

    @Test
    fun coloursComeBackForTheirWorkOnlyAndAtMostTheLastTenNewestFirst() = runBlocking(Dispatchers.IO) {
        val db = open()
        val dao = db.colorDao()
        // Twelve rows for work 1 get colours ending 01 to 0C. Only 0C down to 03, the ten inserted
        // last, may come back.
        for (i in 1..12) dao.insert(ColorData(color = "#FF0000%02X".format(i), category = "Animal", work = "1"))
        dao.insert(ColorData(color = "#FF00FF00", category = "Animal", work = "2"))

        assertEquals((12 downTo 3).map { "#FF0000%02X".format(it) }, dao.getColorsByWork("Animal", "1").map { it.color })
        assertEquals(listOf("#FF00FF00"), dao.getColorsByWork("Animal", "2").map { it.color })
        assertEquals(emptyList<ColorData>(), dao.getColorsByWork("Flower", "1"))
        db.close()
    }

    @Test
    fun aDatabaseReopenedFromItsFileKeepsItsRows() = runBlocking(Dispatchers.IO) {
        val first = open()
        first.colorDao().insert(ColorData(color = "#FF123456", category = "Sea Life", work = "2"))
        first.close()

        val second = open()
        // The whole ColorData, id included, must equal what was written before close, so the row
        // was read back from the file and not from the closed instance.
        assertEquals(listOf(ColorData(1, "#FF123456", "Sea Life", "2")), second.colorDao().getColorsByWork("Sea Life", "2"))
        second.close()
    }
}
