package app.lanlezo.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Starts one of this package's Java coroutine bodies (a SuspendLambda over the scope, built with a
 * null completion) in the view model's scope.
 */
@Suppress("UNCHECKED_CAST")
internal fun ViewModel.launchBody(body: Any, context: CoroutineContext = Dispatchers.IO): Job =
    viewModelScope.launch(context, block = body as suspend CoroutineScope.() -> Unit)
