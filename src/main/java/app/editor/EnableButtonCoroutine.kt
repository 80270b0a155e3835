/*
 * Re-enables the buy button of a visible PremiumFragment and otherwise does nothing.
 */
package app.editor

suspend fun enableButtonCoroutine(fragment: PremiumFragment) {
    if (!fragment.isVisible) return
    val binding = fragment.binding!!
    binding.buyButton.isEnabled = true
}
