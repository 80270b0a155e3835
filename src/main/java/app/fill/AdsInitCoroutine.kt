package app.fill

import ads2.AdController
import ads2.AdsKeysLoader
import com.norribex.coloringbook.ui.activity.StartOpenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Returns only after the keys flow completes, because collect suspends until then.
 */
suspend fun AdsInitCoroutine(activity: StartOpenActivity): Unit {
    val settings = AdController.getInstance(activity).getSettings()
    val adsKeys = AdsKeysLoader("and_keys_ads", settings, "and_ads_keys.json")
    // The flow is cold, so nothing loads until collect runs.
    val keys = flow(adsKeys)
    // The keys are loaded on the library's background dispatcher and then handed to the collector
    keys.flowOn(Dispatchers.IO).collect(TemplateLoadJob(activity, 1))
}
