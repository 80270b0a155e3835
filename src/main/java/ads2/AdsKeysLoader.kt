package ads2

import config.RemoteConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the ad keys flow: the keys come from remote config under [remoteKey], or from the
 * shipped [asset] when remote config has none. They are stored in [settings], then emitted.
 */
class AdsKeysLoader(
    private val remoteKey: String,
    private val settings: AdSettings,
    private val asset: String
) : suspend (FlowCollector<String>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String>) {
        val keys = RemoteConfig.getString(remoteKey).ifBlank {
            settings.context.assets.open(asset).bufferedReader().use { it.readText() }
        }
        settings.setAdsKeys(keys)
        collector.emit(keys)
    }
}
