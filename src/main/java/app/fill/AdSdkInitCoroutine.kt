/*
 * Starts the ad SDK once per start activity: the atomic adsInitStarted flag turns away later
 * calls. It then builds options with the test device ids and a fresh AdConfig, and passes
 * StartOpenCallback case 0 to the initializer as its callback.
 */
package app.fill

import adconfig.AdConfig
import adconfig.AdInitOptions
import adinit.AdsInitializer
import com.norribex.coloringbook.ui.activity.StartOpenActivity

suspend fun AdSdkInitCoroutine(activity: StartOpenActivity): Unit {
    // The SDK is initialized only once
    if (activity.adsInitStarted.getAndSet(true)) {
        return
    }
    val testDeviceIds: List<String> = listOf("599A397B4C2BBD0A223A42AEE3207F51", "103A1CAC8F8C81E5BE230632D105AF78", "20C757DDAFCD940315BD294C20BC6F02", "F0359BF73E930809F87AD1E459C20FE9")
    val initOptions = AdInitOptions(testDeviceIds)
    initOptions.config = AdConfig()
    initOptions.sdkKey = "YOUR_SDK_KEY"
    AdsInitializer.initialize(activity, initOptions, StartOpenCallback(activity, 0))
}
