/*
 * Only while the fragment is visible, re-enables the buy button, clears the ad controller caches
 * when a context exists, and pops the back stack.
 */
package app.editor

import ads2.AdController

suspend fun enableButtonAndPopCoroutine(fragment: PremiumFragment) {
    if (!fragment.isVisible) return
    val binding = fragment.binding!!
    binding.run {
        buyButton.isEnabled = true
        fragment.context?.let { ctx ->
            AdController.getAdController(ctx).clearCaches()
        }
        fragment.parentFragmentManager.popBackStack()
    }
}
