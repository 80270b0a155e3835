/*
 * Runs the work page's four collectors as sibling coroutines while its view lifecycle is at least
 * CREATED; all are cancelled together when the view is destroyed.
 */
package app.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal suspend fun launchWorkLifecycle(fragment: WorkFragment) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        launch {
            loadWorkTypes(fragment)
        }
        launch {
            collectWorkEvents(fragment)
        }
        launch {
            collectWorkNew(fragment)
        }
        launch {
            collectWorkSync(fragment)
        }
    }
}
