/*
 * Declares the Room database that exposes ColorDao and hands out one shared instance per process.
 */
package com.norribex.coloringbook.data.database

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import dao.ColorDao

abstract class ColoringDatabase : RoomDatabase() {
    abstract fun colorDao(): ColorDao

    companion object {
        @Volatile
        private var instance: ColoringDatabase? = null

        /** The app's one database (file "coloring_database"), built on first use. */
        fun getInstance(context: Context): ColoringDatabase =
            instance ?: synchronized(this) {
                // The recheck inside the lock stops two racing threads from each building a
                // database, and applicationContext keeps the instance from holding a shorter-lived
                // context.
                instance ?: Room.databaseBuilder(context.applicationContext, ColoringDatabase::class.java, "coloring_database")
                    .build().also { instance = it }
            }
    }
}
