package app.fill

import com.norribex.coloringbook.ui.activity.BrushActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Sends pixelFlow to BrushStateHandler kind 1 while the flow emits.
 */
class MaskCollector(val activity: BrushActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.pixelFlow.collect(BrushStateHandler(activity, 1))
    }
}
