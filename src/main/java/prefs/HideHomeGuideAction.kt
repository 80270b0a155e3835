/*
 * DataStore edit transform that writes false under AppPreferences.showGuideHomeKey, replacing any
 * earlier value.
 */
package prefs

import androidx.datastore.preferences.core.MutablePreferences

class HideHomeGuideAction() : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.set(AppPreferences.showGuideHomeKey, false)
    }
}
