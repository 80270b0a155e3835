package app.fill

import com.norribex.coloringbook.ui.activity.BrushActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Sends saveState to BrushStateHandler kind 5 while the flow emits.
 */
class StateCollector(val activity: BrushActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.brushViewModel.saveState.collect(BrushStateHandler(activity, 5))
    }
}
