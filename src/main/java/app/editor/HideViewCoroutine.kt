/*
 * Sets markView to GONE after a 300 ms delay.
 */
package app.editor

import android.view.View
import databinding.PremiumBinding
import kotlinx.coroutines.delay

suspend fun hideViewCoroutine(binding: PremiumBinding) {
    delay(300L)
    binding.markView.visibility = View.GONE
}
