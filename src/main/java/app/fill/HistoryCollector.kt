package app.fill

import com.norribex.coloringbook.ui.activity.BrushActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Sends colorsFlow to BrushStateHandler kind 0 while the flow emits.
 */
class HistoryCollector(val activity: BrushActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.colorsFlow.collect(BrushStateHandler(activity, 0))
    }
}
