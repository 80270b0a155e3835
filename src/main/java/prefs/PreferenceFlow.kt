package prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One preference read from DataStore's [Preferences] flow: [mode] picks the key and its default
 * in PreferenceKeyFlowMapper.
 */
class PreferenceFlow(private val upstream: Flow<Preferences>, private val mode: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(PreferenceKeyFlowMapper(collector, mode))
    }
}
