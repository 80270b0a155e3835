package com.norribex.coloringbook.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import android.content.Context

import dao.ColorDao

import java.util.Collections

import openhelper.OpenHelperDelegate

class ColoringDatabase_Impl : ColoringDatabase() {
  // Lazily created in colorDao()
  @JvmField
  @Volatile
  var daoInstance: ColorDao? = null

  /**
   * No shadow tables or views; "color" is the only table name passed.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "color")
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, OpenHelperDelegate(this), "6ed766efa8691997d92a3c35a13dcaf9", "2ae58e90ea971d7bc4ed09606fda2edb")
    val _context: Context = config.context
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(_context, config.name, _openCallback, false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * Always an empty list, whatever specs are passed.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return ArrayList<Migration>()
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = hashSetOf<Class<out AutoMigrationSpec>>()

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    // ColorDao is registered with an empty converter list.
    _typeConvertersMap.put(ColorDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Double-checked locking: the volatile read skips the lock once set, and the recheck inside the
   * lock stops two threads each building a ColorDao.
   */
  public override fun colorDao(): ColorDao {
    val _current = daoInstance
    if (_current != null) {
      return _current
    }
    synchronized(this) {
      if (daoInstance == null) {
        daoInstance = ColorDao(this)
      }
      return daoInstance!!
    }
  }

  public override fun clearAllTables() {
    runInTransaction { openHelper.writableDatabase.execSQL("DELETE FROM `color`") }
  }

  /**
   * OpenHelperDelegate.onOpen hands the opened database here, where RoomDatabase's protected
   * open state is reachable: queries and the invalidation tracker use it from then on.
   */
  fun onDatabaseOpen(db: SupportSQLiteDatabase) {
    mDatabase = db
    internalInitInvalidationTracker(db)
  }
}
