/*
 * Shows one tab's grid of saved templates, and swaps it for an empty-state layout when a delivered
 * list is empty. initData builds the adapter and starts the view-bound collectors, which write
 * back through updateList and the shared fields. initViews attaches whatever adapter initData
 * built, so it needs initData to have run first. WorkStateCollector reads selectedTemplate and
 * changedPosition to place a saved copy, and needsRefresh makes onResume redraw the list once.
 */
package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import app.binding.PageViewBinding
import app.lanlezo.ui.ColorFileViewModel
import app.lanlezo.ui.FloodFillViewModel
import app.lanlezo.ui.ColoringLoader
import app.coloring.adapter.ThumbnailListAdapter
import app.common.GridSpacing
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.TemplateData
import kotlinx.coroutines.launch

class WorkFragment : BaseFragment() {

    /**
     * Set in onCreateView; every use here dereferences it with !!, so it must be set before
     * initViews or any collector touches it.
     */
    var binding: PageViewBinding? = null

    var adapter: ThumbnailListAdapter? = null

    /**
     * Its urlLocal is matched against saved copies by folder and is rewritten to the copy's path
     * once one arrives.
     */
    var selectedTemplate: TemplateData? = null

    /**
     * When true, the next onResume redraws the list and clears the flag.
     */
    var needsRefresh = false

    val actionViewModel: ColoringLoader by activityViewModels()

    /**
     * Activity-scoped, so fragments of the same activity share one instance; the Lazy is read
     * through getWorkViewModel.
     */
    @JvmField
    val workViewModel = activityViewModels<ColorFileViewModel>()

    /**
     * Fragment-scoped; its toolFlow feeds the download branch of WorkStateCollector.
     */
    @JvmField
    val downloadViewModel = viewModels<FloodFillViewModel>()

    /**
     * Index for inserting a saved copy and for the onResume redraw; starts at -1.
     */
    var changedPosition = -1

    fun getWorkViewModel(): ColorFileViewModel = workViewModel.value

    override fun initData() {
        adapter = ThumbnailListAdapter(1)

        // Runs in the view lifecycle's scope, so the collectors stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launchWorkLifecycle(this@WorkFragment)
        }
    }

    override fun initListeners() {
        adapter?.itemClickListener = SelectionHandler(this, 1)
    }

    override fun initViews() {
        binding!!.rcvWork.apply {
            adapter = this@WorkFragment.adapter
            GridSpacing.applyGridSpacing(
                this, this.resources.getDimensionPixelSize(R.dimen.templateSpacing),
                this.resources.getDimensionPixelSize(R.dimen.templateSpacing)
            )
        }
    }

    /**
     * Each required child is checked in turn, and the first missing one throws with its resource
     * name; imgBar and tvTitle are only checked, not stored, and the root must be a
     * ConstraintLayout or the cast throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_work, container, false)
        val imgBar = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.imgBar)
        if (imgBar != null) {
            val layoutEmpty = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layout_empty)
            if (layoutEmpty != null) {
                val rcvWork = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rcvWork)
                if (rcvWork != null) {
                    if (ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvTitle) != null) {
                        return root.also {
                            this.binding = PageViewBinding(it as ConstraintLayout, layoutEmpty, rcvWork, 9)
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tvTitle))
                }
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rcvWork))
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layout_empty))
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.imgBar))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter field outlives the view, so it is detached from the old RecyclerView here.
        binding!!.rcvWork.adapter = null
    }


    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            adapter?.let {
                // With changedPosition 2 and five items, row 2 is marked changed, then rows 0 to 4
                // are.
                it.notifyItemChanged(changedPosition)
                it.notifyItemRangeChanged(0, it.items.size)
            }
            needsRefresh = false
        }
    }

    companion object {
        /**
         * An empty list shows the empty layout but leaves the adapter's old items in place;
         * otherwise nulls are dropped first, so [a, null, b] gives two items.
         */
        fun updateList(fragment: WorkFragment, list: List<*>) {
            if (list.isEmpty()) {
                fragment.binding!!.layoutEmpty.visibility = View.VISIBLE
                fragment.binding!!.rcvWork.visibility = View.GONE
            } else {
                fragment.adapter?.setItems(list.filterNotNull())
                fragment.binding!!.layoutEmpty.visibility = View.GONE
                fragment.binding!!.rcvWork.visibility = View.VISIBLE
            }
        }
    }
}
