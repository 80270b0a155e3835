package app.fill

import com.norribex.coloringbook.ui.activity.BrushActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Sends selectionFlow to BrushStateHandler kind 5 while the flow emits.
 */
class StateCollector(val activity: BrushActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.brushViewModel.selectionFlow.collect(BrushStateHandler(activity, 5))
    }
}
