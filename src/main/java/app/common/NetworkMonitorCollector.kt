/*
 * Turns connectivity callbacks into a Flow of Booleans. An initial false may be sent first, then a
 * callback registered for validated internet on cellular, Wi-Fi or Ethernet feeds later values.
 * awaitClose keeps the producer alive until collection stops and then unregisters that same
 * callback.
 */
package app.common

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.ProducerScope
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** True while a validated internet connection is up; false when it is lost or missing. */
fun Context.networkMonitorFlow(): Flow<Boolean> = callbackFlow { monitorNetworkState(this@networkMonitorFlow) }

suspend fun ProducerScope<Boolean>.monitorNetworkState(context: Context) {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkCallback = NetworkStateCallback(this)

    // Sends false up front only when isNetworkConnected reports no connection; otherwise the first
    // value comes from the callback's onAvailable.
    if (!context.isNetworkConnected()) {
        (this as SendChannel<Boolean>).trySend(false)
    }

    // A network must have both INTERNET and VALIDATED and use any one of the three listed
    // transports.
    val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        .build()

    connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    // The close action unregisters the exact callback instance registered above.
    awaitClose(
        NetworkCallbackAction(0,
            connectivityManager,networkCallback)
    )
}
