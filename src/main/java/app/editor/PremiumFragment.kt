/*
 * Runs a subscription screen whose binding exists only between onCreateView and onDestroyView.
 * setupPriceText writes the yearly and weekly prices from the billing config and matches the price
 * texts to the trial switch. startPurchase disables the close button and launches the purchase
 * flow. Listeners set on the shared BillingManager send the store's answer to onRestoreComplete or
 * showPurchaseError, and onDestroyView detaches them.
 */
package app.editor

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.net.toUri
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import app.lanlezo.ui.ColoringLoader
import app.fill.LoopingPlayerListener
import app.listener.RatingSwitchListener
import extensions.setSafeClickListener
import ads2.AdController
import ads2.BillingManager
import com.norribex.coloringbook.R
import databinding.PremiumBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PremiumFragment : BaseFragment() {
    /**
     * Reading binding while this is null throws a NullPointerException.
     */
    private var _binding: PremiumBinding? = null
    val binding get() = _binding!!

    val viewModel: ColoringLoader by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PremiumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupVideo() {
        val videoUri =
            "android.resource://${context?.packageName}/raw/inapp".toUri()
        binding.videoView.setVideoURI(videoUri)

        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            hideViewCoroutine(binding)
        }
    }

    override fun setupListeners() {
        with(binding) {
            videoView.setOnPreparedListener(LoopingPlayerListener(1, this@PremiumFragment, this))
            imgClose.setSafeClickListener(ClickHandler(1, this, this@PremiumFragment))
            tvRestore.setSafeClickListener(FragmentClickHandler(this@PremiumFragment, 0))
            tvTerm.setSafeClickListener(FragmentClickHandler(this@PremiumFragment, 1))
            tvPrivacy.setSafeClickListener(FragmentClickHandler(this@PremiumFragment, 2))
            // Swallows clicks so they do not reach the views underneath
            root.setOnClickListener(RootClickListener())
        }
        // A purchase or restore that the store confirms closes the screen; any other end shows the error.
        BillingManager.configManager.purchaseListener = object : BillingManager.PurchaseListener {
            override fun onSuccess() = onRestoreComplete()
            override fun onFailure() = showPurchaseError()
        }
        // Price updates run setupPriceText again, so that method may run several times and must
        // stay repeatable.
        BillingManager.configManager.priceUpdateListener = { setupPriceText() }
    }

    override fun setupPriceText() {
        with(binding) {
            // apply returns the string unchanged and only sets the underline; OR-ing keeps the
            // other paint flags, and doing it again changes nothing.
            tvTerm.text = getString(R.string.term_service).apply {
                tvTerm.paintFlags =
                    tvTerm.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

            tvPrivacy.text = getString(R.string.privacy).apply {
                tvPrivacy.paintFlags =
                    tvPrivacy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

            // If the config manager or the price for this product id is missing, the fixed
            // fallback text is used.
            val yearPrice = BillingManager
                .provider
                .getConfigManager()
                ?.getPrice("com.norribex.fillcolor.yearly.19")
                ?: "$19.99"
            tvTrialYearPrice.text = getString(R.string.special_price, yearPrice)
            val weekPrice = BillingManager
                .provider
                .getConfigManager()
                ?.getPrice("com.norribex.fillcolor.weekly")
                ?: "$4.99"
            tvTrialWeekPrice.text = getString(R.string.special_price_week, weekPrice)

            // Matches the price texts to the switch's current state before its listener is
            // attached, so the first layout already agrees with the switch.
            updateTrialVisibility(this, switchTrial.isChecked)
            switchTrial.setOnCheckedChangeListener(RatingSwitchListener(this, 1))
            btnContinue.setSafeClickListener(ClickHandler(0, this, this@PremiumFragment))
        }

    }

    /**
     * Without an attached activity nothing happens; otherwise the close button stays disabled
     * until showPurchaseError turns it back on.
     */
    fun startPurchase(productId: String) {
        activity?.let {
            binding.imgClose.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch {
                purchaseFlow(it, productId)
            }
        }
    }

    fun showPurchaseError() {
        activity?.let {
            Toast.makeText(it, getString(R.string.purchase_error), Toast.LENGTH_LONG).show()
        }
        // The failure callback can arrive after the view is gone, when binding would throw, so the
        // button is only touched while the fragment is visible.
        if (isVisible) {
            binding.imgClose.isEnabled = true
        }
    }

    fun onRestoreComplete() {
        activity?.let { context ->
            val adController = AdController.factory.getAdController(context)
            adController.settings.reset()
            adController.setVip(true)
            Toast.makeText(context, getString(R.string.restore_success), Toast.LENGTH_LONG).show()
        }

        // This uses the fragment's scope, not the view's, so it is not cancelled when only the
        // view is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            enableButtonAndPopCoroutine(this@PremiumFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // BillingManager outlives this view, and clearing both listeners keeps later price or
        // purchase callbacks from reaching a null binding.
        BillingManager.provider.getConfigManager()?.priceUpdateListener = null
        BillingManager.configManager.purchaseListener = null
        binding.videoView.stopPlayback()
        viewModel.postMessage("")
        _binding = null
    }

    companion object {
        /**
         * Shows one of two groups. When isYearly is true, the year price is hidden, the week
         * price, trial price and trial-enable text are shown, and both ask-enable texts are
         * hidden; false flips each one. isInvisible keeps the space of hidden views in the layout.
         */
        @JvmStatic
        fun updateTrialVisibility(binding: PremiumBinding, isYearly: Boolean) {
            binding.tvTrialYearPrice.isInvisible = isYearly
            binding.tvTrialWeekPrice.isInvisible = !binding.tvTrialYearPrice.isInvisible
            binding.tvTrialPrice.isInvisible = binding.tvTrialWeekPrice.isInvisible
            binding.tvTrialEnable.isInvisible = !isYearly
            binding.tvAskEnableTrial1.isInvisible = !binding.tvTrialEnable.isInvisible
            binding.tvAskEnableTrial2.isInvisible = binding.tvAskEnableTrial1.isInvisible
        }
    }

}
