package com.norribex.coloringbook.data.model

import androidx.annotation.Keep

/**
 * The state of a save or download: Idle until one starts, Empty while it runs, then Saved with
 * its result (a File or a message) or Failed with the error text.
 */
@Keep
sealed class SaveState

@Keep
object DataStateIdle : SaveState()

@Keep
object DataStateEmpty : SaveState()

@Keep
class DataStateSaved(val data: Any) : SaveState()

@Keep
class DataStateFailed(val error: String) : SaveState()
