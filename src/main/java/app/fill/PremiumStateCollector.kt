package app.fill

import com.norribex.coloringbook.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.merge

/**
 * Opens the screen each request for a premium item or a screen names.
 */
class PremiumStateCollector(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        merge(activity.purchaseViewModel.premiumState, activity.mainViewModel.screenRequests).collect { route ->
            activity.openRoute(route)
        }
    }
}
