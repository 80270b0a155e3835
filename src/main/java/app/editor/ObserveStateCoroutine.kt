package app.editor

suspend fun CategoryDetailFragment.observeState() {
    categoryViewModel.modeState.collect(StateObserver(this, 0))
}
