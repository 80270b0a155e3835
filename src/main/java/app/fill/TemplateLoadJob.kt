package app.fill

import com.norribex.coloringbook.ui.activity.StartOpenActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the ad keys the splash loaded (AdsInitCoroutine, [kind] 1; AdsKeysLoader has stored them)
 * and goes on with the start: the ad SDK starts with them.
 */
class TemplateLoadJob(
    private val activity: StartOpenActivity,
    val kind: Int
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        AdSdkInitCoroutine(activity)
    }
}
