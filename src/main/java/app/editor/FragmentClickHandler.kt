package app.editor

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.lanlezo.ui.ColoringLoader
import kotlinx.coroutines.launch

/**
 * Kind 0 shows an ad. Kind 1 and every other value show a toast through ColoringLoader.
 */
class FragmentClickHandler(private val fragment: PremiumFragment, private val kind: Int) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val fragment2 = fragment
                // This is tied to the view lifecycle, so the ad call is cancelled if the view is
                // destroyed first.
                fragment2.viewLifecycleOwner.lifecycleScope.launch {
                    showAdCoroutine(fragment2)
                }
            }
            1 -> {
                val message = fragment.getString(R.string.toast_invalid_product)
                (fragment.viewModel.value as ColoringLoader).showMessage(message)
            }
            else -> {
                val message = fragment.getString(R.string.toast_purchase_cancelled)
                (fragment.viewModel.value as ColoringLoader).showMessage(message)
            }
        }
    }
}
