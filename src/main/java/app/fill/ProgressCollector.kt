package app.fill

import com.norribex.coloringbook.ui.activity.BrushActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Sends indexFlow to BrushStateHandler kind 4 while the flow emits.
 */
class ProgressCollector(val activity: BrushActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.indexFlow.collect(BrushStateHandler(activity, 4))
    }
}
