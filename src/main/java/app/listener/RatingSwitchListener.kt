package app.listener

import android.widget.CompoundButton
import app.editor.PremiumFragment
import databinding.PremiumBinding

/** Kind 1: the premium screen's trial switch shows the prices of the plan it picks. */
class RatingSwitchListener(val binding: PremiumBinding, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        PremiumFragment.updateTrialVisibility(binding, isChecked)
    }
}
