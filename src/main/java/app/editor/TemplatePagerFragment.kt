/*
 * Hosts two WorkFragment pages in a ViewPager2: page 0 uses the fill_cover TYPE and page 1 uses
 * others. Tab clicks do not move the pager directly. They call showFilled or showUnfilled on the
 * shared ColoringLoader, and the collector started in setupData turns the resulting ShowFilled or
 * ShowUnfilled event into updateTabs plus a jump to page 0 or 1. A third view starts a purchase
 * through the view model. updateTabs is the one place that styles both tabs, and it also moves the
 * pager so the tabs and the page match.
 */
package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import base.BaseFragment
import app.coloring.adapter.TemplatePagerAdapter
import app.lanlezo.ui.ColoringLoader
import app.lanlezo.ui.ColoringViewState
import androidx.viewbinding.ViewBindings
import binding.FourViewBinding
import com.norribex.coloringbook.R
import extensions.setSafeClickListener
import kotlinx.coroutines.launch

class TemplatePagerFragment : BaseFragment() {

    val viewModel: ColoringLoader by activityViewModels()
    private lateinit var binding: FourViewBinding

    override fun setupData() {
        // Tied to the view's lifecycle, so the collection is cancelled when the view is destroyed.
        // collect suspends inside this coroutine for as long as the flow keeps emitting.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect {
                // Only the two visibility events are handled. Any other state is ignored here.
                when (it) {
                    is ColoringViewState.ShowFilled -> {
                        updateTabs(true)
                        (binding.g as ViewPager2).setCurrentItem(0, false)
                    }

                    is ColoringViewState.ShowUnfilled -> {
                        updateTabs(false)
                        (binding.g as ViewPager2).setCurrentItem(1, false)
                    }

                    else -> {}
                }
            }
        }
    }

    override fun setupListeners() {
        (binding.f as AppCompatTextView).setSafeClickListener {
            viewModel.showFilled()
        }

        (binding.d as AppCompatTextView).setSafeClickListener {
            viewModel.showUnfilled()
        }
        (binding.c as ConstraintLayout).setSafeClickListener {
            // requireActivity throws IllegalStateException if the fragment is not attached when
            // the click arrives.
            viewModel.requestPurchase(requireActivity())
        }
    }

    override fun setupViews() {
        // Styles the tabs for the filled page before the pager has its adapter, so the screen
        // opens on the fill tab.
        updateTabs(true)
        val fillFragment = WorkFragment().apply {
            arguments = bundleOf("TYPE" to this@TemplatePagerFragment.getString(R.string.fill_cover))
        }
        val unfilledFragment = WorkFragment().apply {
            arguments = bundleOf("TYPE" to this@TemplatePagerFragment.getString(R.string.others))
        }
        // The list order sets the page indices: fill_cover is 0 and others is 1, matching
        // updateTabs and the event handler.
        val fragments = listOf(fillFragment, unfilledFragment)
        val adapter = TemplatePagerAdapter(childFragmentManager, lifecycle).apply {
            // Clearing first means the adapter holds exactly these two fragments, even if its list
            // already had entries.
            this.fragments.clear()
            this.fragments.addAll(fragments)
        }
        (binding.g as ViewPager2).apply {
            // With swiping off, the page changes only through setCurrentItem from updateTabs and
            // the events.
            isUserInputEnabled = false
            // The pager neither saves nor restores its own state with the view hierarchy.
            isSaveEnabled = false
            // Equal to the page count, which is 2 here, so both WorkFragments stay created while
            // either one is shown.
            offscreenPageLimit = adapter.fragments.size
            this.adapter = adapter
        }
    }

    /**
     * isFill true gives f a solid background with white text and d an outlined one with
     * primary_text; false swaps the two styles. The pager then moves to page 0 for true and page 1
     * for false, without animation.
     */
    fun updateTabs(isFill: Boolean) {
        (binding.f as AppCompatTextView).apply {
            background = ContextCompat.getDrawable(
                context,
                if (isFill) R.drawable.round_button_solid else R.drawable.round_button_stroke
            )
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isFill) R.color.white else R.color.primary_text
                )
            )
        }
        (binding.d as AppCompatTextView).apply {
            background = ContextCompat.getDrawable(
                context,
                if (!isFill) R.drawable.round_button_solid else R.drawable.round_button_stroke
            )
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (!isFill) R.color.white else R.color.primary_text
                )
            )
        }
        (binding.g as ViewPager2).setCurrentItem(if (!isFill) 1 else 0, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_template_pager, container, false)
        // Each required child view is looked up in turn; the first missing one is reported by name.
        var missingId = R.id.btnFill
        val btnFill = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.btnFill)
        if (btnFill != null) {
            missingId = R.id.imgHeader
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgHeader) != null) {
                missingId = R.id.layoutTabs
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutTabs) != null) {
                    missingId = R.id.tabBrush
                    val tabBrush = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tabBrush)
                    if (tabBrush != null) {
                        missingId = R.id.tabFill
                        val tabFill = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tabFill)
                        if (tabFill != null) {
                            missingId = R.id.tvCaption
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCaption) != null) {
                                missingId = R.id.tvHeading
                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvHeading) != null) {
                                    missingId = R.id.viewPager
                                    val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
                                    if (pager != null) {
                                        val root = view as ConstraintLayout
                                        // Only these views are kept. imgHeader, layoutTabs,
                                        // tvCaption and tvHeading are only checked for presence.
                                        binding = FourViewBinding(root, btnFill, tabBrush, tabFill, pager)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
