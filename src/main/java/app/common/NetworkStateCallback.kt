package app.common

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.ProducerScope
import android.net.ConnectivityManager
import android.net.Network

/**
 * Reports true on onAvailable and false on loss or unavailability. The callback must be a SendChannel, or
 * the first event throws.
 */
class NetworkStateCallback(val callback: ProducerScope<Boolean>)
    : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        (callback as SendChannel<Boolean>).trySend(true)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        (callback as SendChannel<Boolean>).trySend(false)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        (callback as SendChannel<Boolean>).trySend(false)
    }

}
