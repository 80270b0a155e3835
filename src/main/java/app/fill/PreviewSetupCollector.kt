package app.fill

import android.view.View
import com.norribex.coloringbook.R
import com.norribex.coloringbook.ui.activity.PreviewActivity
import extensions.setSafeClickListener
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The preview screen's setup, started by PreviewStartupCoroutine once the screen is created: its
 * continue button goes on to the main screen (DispatchingClickCallback kind 1).
 */
class PreviewSetupCollector(
    private val activity: PreviewActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.findViewById<View>(R.id.btnContinue).setSafeClickListener(DispatchingClickCallback(activity, 1))
    }
}
