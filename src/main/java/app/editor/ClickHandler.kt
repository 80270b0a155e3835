/*
 * Routes a view click by an integer kind. Kind 0 starts a purchase, choosing the product id from
 * the trial switch; kind 1 disables the buy button and pops the back stack; any other kind selects
 * a swatch and notifies the listener. Host and item are cast to fixed types per kind, so a
 * mismatched pair throws ClassCastException.
 */
package app.editor

import android.view.View
import databinding.PremiumBinding
import app.coloring.adapter.SwatchAdapter
import com.norribex.coloringbook.data.model.RateData

class ClickHandler(private val kind: Int, private val host: Any, private val item: Any) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val binding = host as PremiumBinding
                val fragment = item as PremiumFragment
                if (binding.trialSwitch.isChecked) {
                    fragment.startPurchase("com.norribex.fillcolor.weekly.trial")
                } else {
                    fragment.startPurchase("com.norribex.fillcolor.yearly.19")
                }
            }
            1 -> (host as PremiumBinding).apply {
                buyButton.isEnabled = false
                val dialog = item as PremiumFragment
                dialog.parentFragmentManager.popBackStack()
            }
            else -> {
                val adapter = host as SwatchAdapter
                val data = item as RateData
                adapter.selectedPosition = data.point
                // Rebinds every item so the old and new selectedPosition are both redrawn.
                adapter.notifyDataSetChanged()
                adapter.onColorSelected?.invoke(data)
            }
        }
    }
}
