package com.norribex.coloringbook.data.database

import A0.s_2

import dao.FlingState

/**
 * Subclasses supply colorDao; the implementation hands out one shared instance.
 */
abstract class ColoringDatabase : s_2() {
    abstract fun colorDao(): FlingState
}
