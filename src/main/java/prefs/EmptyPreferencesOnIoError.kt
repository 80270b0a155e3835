package prefs

import java.io.IOException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits empty preferences when reading fails; anything that is not an [IOException] is rethrown afterwards.
 */
class EmptyPreferencesOnIoError(private val mode: Int) : suspend (FlowCollector<Preferences>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Preferences>, cause: Throwable) {
        // Collectors get empty preferences, and so each key's default, before a non-IO cause is
        // rethrown.
        collector.emit(emptyPreferences())
        if (cause !is IOException) {
            throw cause
        }
    }
}
