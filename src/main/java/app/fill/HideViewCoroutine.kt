/*
 * Waits 300 ms, then removes the mark view from the premium layout.
 */
package app.fill

import android.view.View
import databinding.PremiumBinding
import kotlinx.coroutines.delay

suspend fun HideViewCoroutine(binding: PremiumBinding): Unit {
    delay(300L)
    binding.markView.visibility = View.GONE
}
