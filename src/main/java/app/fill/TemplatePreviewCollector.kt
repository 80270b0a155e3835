package app.fill

import androidx.core.os.bundleOf
import app.editor.PreviewTemplateFragment
import com.norribex.coloringbook.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import utils.showFragment

/**
 * Opens the preview of the template the user picked; the preview clears the pick when it closes.
 */
class TemplatePreviewCollector(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.fillViewModel.pendingFlow.filterNotNull().collect { template ->
            val preview = PreviewTemplateFragment().also { it.arguments = bundleOf("TEMPLATE_DATA" to template) }
            activity.showFragment(activity.binding.container, preview, "PreviewTemplateFragment")
        }
    }
}
