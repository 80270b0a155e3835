package app.lanlezo.ui

/** Which page of saved works the pager shows: the filled works or the others. */
sealed class ColoringViewState {
    object ShowFilled : ColoringViewState()
    object ShowUnfilled : ColoringViewState()
}
