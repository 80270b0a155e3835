package viewmodel

import android.app.Application
import androidx.datastore.preferences.core.edit
import app.common.AppUtils
import app.lanlezo.ui.ContentViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import prefs.HideFillGuideAction

/**
 * Stores that the Fill guide was shown, so ContentViewModel.showGuideFillFlow turns false. Launched as a
 * coroutine block; the launch supplies its own completion, so [completion] is not used.
 */
class GuideShownJob(
    private val viewModel: ContentViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppUtils.getDataStore2(viewModel.getApplication<Application>()).edit(HideFillGuideAction())
    }
}
