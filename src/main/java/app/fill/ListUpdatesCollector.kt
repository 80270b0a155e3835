package app.fill

import com.norribex.coloringbook.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the main screen's copy of the catalogue's categories up to date.
 */
class ListUpdatesCollector(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.mainViewModel.appListState.collect { categories ->
            activity.fragments.clear()
            activity.fragments.addAll(categories)
        }
    }
}
