/*
 * Sits between a DataStore preferences flow and a downstream collector, turning each Preferences
 * snapshot into one typed value picked by the constructor's mode. Each emit reads a single key,
 * substitutes a default when that key is absent, and forwards the result downstream.
 */
package prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a collector for domain values, emitting typed preference reads from DataStore [Preferences].
 */
class PreferenceKeyFlowMapper(
    private val downstream: FlowCollector<Any?>,
    private val mode: Int,
) : FlowCollector<Any?> {

    /**
     * Modes 0 to 4 match the flows in AppPreferences.
     */
    override suspend fun emit(value: Any?) {
        // A mode outside 0 to 4 drops the snapshot without emitting anything, and a value that is
        // not Preferences fails the cast.
        when (mode) {
            0 -> emitBooleanPreference(value as Preferences, AppPreferences.isInstallFirstKey, defaultWhenMissing = true)
            1 -> emitLongPreference(value as Preferences, AppPreferences.finishWorkTimesKey)
            2 -> emitBooleanPreference(value as Preferences, AppPreferences.showGuideHomeKey, defaultWhenMissing = true)
            3 -> emitBooleanPreference(value as Preferences, AppPreferences.showGuideFillKey, defaultWhenMissing = true)
            4 -> emitBooleanPreference(value as Preferences, AppPreferences.showGuideBrushKey, defaultWhenMissing = true)
        }
    }

    private suspend fun emitBooleanPreference(
        preferences: Preferences,
        key: Preferences.Key<Boolean>,
        defaultWhenMissing: Boolean,
    ) {
        downstream.emit(preferences.get(key) ?: defaultWhenMissing)
    }

    private suspend fun emitLongPreference(preferences: Preferences, key: Preferences.Key<Long>) {
        // An absent key yields 0L, so a never-saved value reads as zero.
        downstream.emit(preferences.get(key) ?: 0L)
    }
}
