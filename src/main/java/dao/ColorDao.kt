package dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery

import com.norribex.coloringbook.data.model.ColorData

import java.util.concurrent.Callable

/**
 * The DAO of table "color": the colours used on each work. Room checks that these calls run off
 * the main thread.
 */
class ColorDao(private val db: RoomDatabase) {

    /** Stores one colour used on a work; an id of 0 lets the table pick the next one. */
    fun insert(colorData: ColorData): Long = db.runInTransaction(Callable {
        db.compileStatement(
            "INSERT OR REPLACE INTO `color` (`id`, `color`, `category`, `work`) VALUES (nullif(?, 0), ?, ?, ?)"
        ).use { statement ->
            statement.bindLong(1, colorData.id)
            statement.bindString(2, colorData.color)
            statement.bindString(3, colorData.category)
            statement.bindString(4, colorData.work)
            statement.executeInsert()
        }
    })

    /**
     * The work's most recent colours, at most ten (the palette's first page), newest first, as the
     * editors add a new colour.
     */
    fun getColorsByWork(category: String, work: String): List<ColorData> {
        val query = SimpleSQLiteQuery(
            "SELECT * FROM `color` WHERE `category` = ? AND `work` = ? ORDER BY `id` DESC LIMIT 10",
            arrayOf(category, work)
        )
        db.query(query, null).use { cursor ->
            val colors = ArrayList<ColorData>(cursor.count)
            while (cursor.moveToNext()) {
                colors.add(
                    ColorData(
                        cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("color")),
                        cursor.getString(cursor.getColumnIndexOrThrow("category")),
                        cursor.getString(cursor.getColumnIndexOrThrow("work")),
                    )
                )
            }
            return colors
        }
    }
}
