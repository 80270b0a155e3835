/*
 * Room calls this delegate while opening the database file: createAllTables builds the schema on a
 * new file, dropAllTables removes it, onOpen runs after the file is open, and onValidateSchema
 * compares the file's color table with the one this code expects. The 1 passed to the base class
 * is the schema version.
 */
package openhelper

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase

import com.norribex.coloringbook.data.database.ColoringDatabase_Impl

/**
 * Creates table "color" (rows of ColorData) for schema version 1 and checks an existing file
 * against it.
 */
class OpenHelperDelegate(private val database: ColoringDatabase_Impl) : RoomOpenHelper.Delegate(1) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // AUTOINCREMENT keeps ids rising and never reuses one, which ColorDao.getColorsByWork
        // relies on when it orders by id descending to get the newest colours first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `color` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `color` TEXT NOT NULL, `category` TEXT NOT NULL, `work` TEXT NOT NULL)")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `color`")
    }

    /**
     * Nothing to set up after creation; the table itself comes from createAllTables.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.onDatabaseOpen(db)
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Each column lists name, type, not null, its position in the primary key (1 for id, 0 for
        // the rest) and no default value.
        val columns = HashMap<String, TableInfo.Column>(4)
        columns["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        columns["color"] = TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columns["category"] = TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columns["work"] = TableInfo.Column("work", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        // The two empty sets are the expected foreign keys and indices.
        val expected = TableInfo("color", columns, HashSet(0), HashSet(0))
        val existing = TableInfo.read(db, "color")
        return if (expected == existing) {
            RoomOpenHelper.ValidationResult(true, null)
        } else {
            // The message holds both table descriptions, so a mismatch shows which column differs.
            RoomOpenHelper.ValidationResult(false, "color(ColorData).\n Expected:\n$expected\n Found:\n$existing")
        }
    }
}
