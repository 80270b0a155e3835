package com.norribex.coloringbook.data.database

import A0.e_2
import A0.j_2
import A0.m_2
import A0.v_2

import E0.c_2

import android.content.Context

import dao.FlingState

import java.util.Collections

import openhelper.OpenHelperDelegate

class ColoringDatabase_Impl : ColoringDatabase() {
  // Lazily created in colorDao()
  @JvmField
  @Volatile
  var daoInstance: FlingState? = null

  /**
   * No shadow tables or views; "color" is the only table name passed.
   */
  public override fun d(): m_2 {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return m_2(this, _shadowTablesMap, _viewTables, "color")
  }

  public override fun e(config: e_2): c_2 {
    val _openCallback: v_2 = v_2(config, OpenHelperDelegate(this), "6ed766efa8691997d92a3c35a13dcaf9", "2ae58e90ea971d7bc4ed09606fda2edb")
    val _context: Context = config.a
    val _sqliteConfig: j_2 = j_2(_context, config.b, _openCallback, false)
    return config.c.i(_sqliteConfig)
  }

  /**
   * Always an empty list, whatever specs are passed.
   */
  public override fun f(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
    return ArrayList<Any?>()
  }

  public override fun h(): Set<Class<Any?>> = hashSetOf<Class<Any?>>()

  public override fun i(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    // FlingState is registered with an empty converter list.
    _typeConvertersMap.put(FlingState::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Double-checked locking: the volatile read skips the lock once set, and the recheck inside the
   * lock stops two threads each building a FlingState.
   */
  public override fun colorDao(): FlingState {
    val _current = daoInstance
    if (_current != null) {
      return _current
    }
    synchronized(this) {
      if (daoInstance == null) {
        daoInstance = FlingState(this)
      }
      return daoInstance!!
    }
  }
}
