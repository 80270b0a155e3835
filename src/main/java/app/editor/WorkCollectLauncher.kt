/*
 * Collects the pager's progress state only while its view lifecycle stays at least CREATED.
 */
package app.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun launchWorkCollect(fragment: TemplatePagerFragment) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectProgress(fragment)
    }
}
