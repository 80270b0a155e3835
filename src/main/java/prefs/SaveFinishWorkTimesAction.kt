/*
 * DataStore edit transform that stores the constructor-supplied Long under
 * AppPreferences.finishWorkTimesKey, replacing any previous value.
 */
package prefs

import androidx.datastore.preferences.core.MutablePreferences

class SaveFinishWorkTimesAction(private val wallTimeMillis: Long) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.set(AppPreferences.finishWorkTimesKey, wallTimeMillis)
    }
}
