/*
 * Inflates the premium screen and finds its video, price and trial labels, trial switch and
 * buttons once, in field order, right after the root is stored. The constructor is private, so
 * inflate is the only way to get a binding, and it casts the inflated view to ConstraintLayout;
 * when attachToParent is true the inflater returns the parent, so the parent must then be a
 * ConstraintLayout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.norribex.coloringbook.R

/**
 * The view binding of the premium screen (layout fragment_premium). The close button is also
 * read as [buyButton] and the trial switch as [trialSwitch].
 */
class PremiumBinding private constructor(val root: ConstraintLayout) {
    /**
     * Each lookup runs while the binding is built, so an id missing from the layout fails here
     * rather than on first use.
     */
    val videoView: VideoView = root.findViewById(R.id.videoView)
    val markView: View = root.findViewById(R.id.markView)
    val imgClose: AppCompatImageView = root.findViewById(R.id.imgClose)
    val tvRestore: AppCompatTextView = root.findViewById(R.id.tvRestore)
    val tvTerm: AppCompatTextView = root.findViewById(R.id.tvTerm)
    val tvPrivacy: AppCompatTextView = root.findViewById(R.id.tvPrivacy)
    val tvTrialYearPrice: AppCompatTextView = root.findViewById(R.id.tvTrialYearPrice)
    val tvTrialWeekPrice: AppCompatTextView = root.findViewById(R.id.tvTrialWeekPrice)
    val tvTrialPrice: AppCompatTextView = root.findViewById(R.id.tvTrialPrice)
    val tvTrialEnable: AppCompatTextView = root.findViewById(R.id.tvTrialEnable)
    val tvAskEnableTrial1: AppCompatTextView = root.findViewById(R.id.tvAskEnableTrial1)
    val tvAskEnableTrial2: AppCompatTextView = root.findViewById(R.id.tvAskEnableTrial2)
    val switchTrial: SwitchCompat = root.findViewById(R.id.switchTrial)
    val btnContinue: AppCompatTextView = root.findViewById(R.id.btnContinue)

    /**
     * These getters have no backing field: each read returns the very view object held in imgClose
     * or switchTrial, so a listener set through either name lands on the same view.
     */
    val buyButton: AppCompatImageView get() = imgClose
    val trialSwitch: SwitchCompat get() = switchTrial

    companion object {
        /**
         * Lets Java callers write PremiumBinding.inflate instead of going through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PremiumBinding =
            PremiumBinding(inflater.inflate(R.layout.fragment_premium, parent, attachToParent) as ConstraintLayout)
    }
}
