package app.common

import X7.i_2
import X7.n_2
import X7.o_2
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest

suspend fun o_2.monitorNetworkState(context: Context) {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkCallback = NetworkStateCallback(this)

    // Registration reports onAvailable for networks that already match, so only the offline state
    // needs this explicit report.
    if (!context.isNetworkConnected()) {
        (this as n_2).e(false)
    }

    // Transports are alternatives; the network must offer internet and be validated.
    val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        .build()

    connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    // The action passed here unregisters this same callback with the same manager, pairing each
    // registration with one removal.
    i_2.b(
        this,
        NetworkCallbackAction(0,
            connectivityManager,networkCallback)
    )
}
