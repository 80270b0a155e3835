package app.fill

import androidx.core.os.bundleOf
import app.editor.InfoFragment
import com.norribex.coloringbook.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import utils.showFragment

/**
 * Opens the info page a query names; the info page clears the query when it closes.
 */
class SearchQueryCollector(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.mainViewModel.query.collect { title ->
            if (title.isNotEmpty()) {
                val info = InfoFragment().also { it.arguments = bundleOf("TITLE" to title) }
                activity.showFragment(activity.binding.container, info, "InfoFragment")
            }
        }
    }
}
