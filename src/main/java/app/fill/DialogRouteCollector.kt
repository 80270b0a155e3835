package app.fill

import com.norribex.coloringbook.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the screen each posted message names, or shows the message; an empty one is a reset.
 */
class DialogRouteCollector(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.mainViewModel.messageFlow.collect { route ->
            if (!route.isNullOrEmpty()) activity.openRoute(route)
        }
    }
}
