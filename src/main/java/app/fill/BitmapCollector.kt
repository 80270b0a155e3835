package app.fill

import com.norribex.coloringbook.ui.activity.BrushActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Sends regionFlow to BrushStateHandler kind 2 while the flow emits.
 */
class BitmapCollector(val activity: BrushActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.regionFlow.collect(BrushStateHandler(activity, 2))
    }
}
