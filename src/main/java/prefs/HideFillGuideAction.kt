/*
 * DataStore edit transform that writes false under AppPreferences.showGuideFillKey, replacing any
 * earlier value.
 */
package prefs

import androidx.datastore.preferences.core.MutablePreferences

class HideFillGuideAction() : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.set(AppPreferences.Companion.showGuideFillKey, false)
    }

}
