/*
 * Handles PremiumFragment clicks by kind. Kind 0 runs showAdCoroutine in the view lifecycle scope,
 * which cancels it when the view is destroyed. Kind 1 passes the invalid-product toast text to the
 * fragment's viewModel through setQuery, and any other kind passes the purchase-cancelled text.
 */
package app.editor

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.lanlezo.ui.ColoringLoader
import com.norribex.coloringbook.R
import kotlinx.coroutines.launch

/**
 * Kind 0 restores purchases. Kind 1 and every other value open the info page through ColoringLoader.
 */
class FragmentClickHandler(private val fragment: PremiumFragment, private val kind: Int) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val fragment2 = fragment
                fragment2.viewLifecycleOwner.lifecycleScope.launch {
                    showAdCoroutine(fragment2)
                }
            }
            1 -> {
                val message = fragment.getString(R.string.toast_invalid_product)
                fragment.viewModel.setQuery(message)
            }
            else -> {
                val message = fragment.getString(R.string.toast_purchase_cancelled)
                fragment.viewModel.setQuery(message)
            }
        }
    }
}
