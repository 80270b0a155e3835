package app.lanlezo.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/** Requests from the settings and detail screens for a premium item, by its name. */
class PurchaseManager : ViewModel() {

    val premiumState = MutableSharedFlow<String>(extraBufferCapacity = 1)

    fun load(name: String) {
        premiumState.tryEmit(name)
    }
}
