/*
 * Hands download results from toolFlow to WorkStateCollector's fallback branch through kind 4.
 */
package app.editor

import app.lanlezo.ui.FloodFillViewModel

internal suspend fun collectWorkSync(fragment: WorkFragment) {
    fragment.downloadViewModel.value.toolFlow
        .collect(WorkStateCollector(fragment, 4))
}
