package app.fill

import com.norribex.coloringbook.ui.activity.BrushActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Sends pathFlow to BrushStateHandler kind 3 while the flow emits.
 */
class MaskListCollector(val activity: BrushActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.pathFlow.collect(BrushStateHandler(activity, 3))
    }
}
