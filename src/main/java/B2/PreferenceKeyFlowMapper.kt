package B2

import Y7.h_2
import b0.P_2
import b0.S_2
import b0.Z_2
import b0.c0
import f0.b_2
import f0.e_2
import p6.m_2

/**
 * Wraps a collector for domain values, emitting typed preference reads from a DataStore [b_2].
 */
class PreferenceKeyFlowMapper(
    private val downstream: h_2<Any?>,
    private val mode: Int,
) : h_2<Any?> {

    /**
     * Modes 0 to 4 match the flows in AppPreferences; any other mode unwraps a b0 snapshot
     * instead.
     */
    override suspend fun o(value: Any?) {
        when (mode) {
            // A missing flag reads as true, so the flag stays on until something stores false.
            0 -> emitBooleanPreference(value as b_2, AppPreferences.isInstallFirstKey, defaultWhenMissing = true)
            1 -> emitLongPreference(value as b_2, AppPreferences.finishWorkTimesKey)
            2 -> emitBooleanPreference(value as b_2, AppPreferences.showGuideHomeKey, defaultWhenMissing = true)
            3 -> emitBooleanPreference(value as b_2, AppPreferences.showGuideFillKey, defaultWhenMissing = true)
            4 -> emitBooleanPreference(value as b_2, AppPreferences.showGuideBrushKey, defaultWhenMissing = true)
            else -> {
                val snapshot = value as Z_2
                if (snapshot is S_2) {
                    throw snapshot.b
                }
                // Only a b0.c_2 snapshot reaches downstream; every other state throws.
                if (snapshot !is b0.c_2) {
                    if (snapshot is P_2 || snapshot is c0) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw m_2(0)
                }
                downstream.o(snapshot.b)
            }
        }
    }

    private suspend fun emitBooleanPreference(
        preferences: b_2,
        key: e_2,
        defaultWhenMissing: Boolean,
    ) {
        // A stored value of another type makes this cast throw ClassCastException.
        downstream.o((preferences.c(key) as Boolean?) ?: defaultWhenMissing)
    }

    private suspend fun emitLongPreference(preferences: b_2, key: e_2) {
        // A missing value emits 0L.
        downstream.o((preferences.c(key) as Long?) ?: 0L)
    }
}
