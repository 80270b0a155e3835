package app.fill

import app.common.NetworkCallbackAction
import base.EditorHostActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

/**
 * Opens the Fill or Brush editor on each work asked for (NetworkCallbackAction type 1).
 */
class ColoringDetailCollector(val activity: EditorHostActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.mainViewModel.dataFlow.filterNotNull().collect { data ->
            NetworkCallbackAction(1, activity, data).invoke()
        }
    }
}
