/*
 * DataStore edit transform that writes false under AppPreferences.showGuideBrushKey, replacing any
 * earlier value.
 */
package prefs

import androidx.datastore.preferences.core.MutablePreferences

class HideBrushGuideAction() : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.set(AppPreferences.showGuideBrushKey, false)
    }
}
