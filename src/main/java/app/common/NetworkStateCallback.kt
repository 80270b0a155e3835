package app.common

import X7.n_2
import X7.o_2
import android.net.ConnectivityManager
import android.net.Network

/**
 * Reports true on onAvailable and false on loss or unavailability. The callback must be an n_2, or
 * the first event throws.
 */
class NetworkStateCallback(val callback: o_2)
    : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        (callback as n_2).e(true)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        (callback as n_2).e(false)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        (callback as n_2).e(false)
    }

}
