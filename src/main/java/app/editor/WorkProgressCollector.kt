package app.editor

import app.lanlezo.ui.ColoringLoader
import app.fill.MainEventHandler

/**
 * Progress goes to MainEventHandler kind 3. The view model must be a ColoringLoader.
 */
internal suspend fun collectProgress(fragment: TemplatePagerFragment) {
    (fragment.viewModel.value as ColoringLoader).progressState
        .collect(MainEventHandler(fragment, 3))
}
