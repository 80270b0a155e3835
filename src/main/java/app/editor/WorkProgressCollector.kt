/*
 * Passes each progressState value from the pager's view model to MainEventHandler with kind 3.
 */
package app.editor

import app.fill.MainEventHandler

internal suspend fun collectProgress(fragment: TemplatePagerFragment) {
    fragment.viewModel.progressState
        .collect(MainEventHandler(fragment, 3))
}
