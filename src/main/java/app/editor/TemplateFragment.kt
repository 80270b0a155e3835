/*
 * Shows a banner slider, a category list and a grid of templates for the selected category.
 * initData creates both adapters and starts four flow collectors, and each collector routes its
 * values into a TemplateObserver. The observer writes back into this fragment's shared state: the
 * category list, the per-category template cache, the selected category and the adapters.
 * selectCategory shows cached templates or asks the view model to load them, and the loaded
 * results come back through the observer. The adapters must exist before bindListeners and
 * setupRecyclerViews run, otherwise the safe calls skip them.
 */
package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.coloring.adapter.PaletteAdapter
import app.coloring.adapter.ThumbnailListAdapter
import app.common.GridSpacing
import app.lanlezo.ui.ColorFileViewModel
import app.lanlezo.ui.ColoringLoader
import app.sessions.SessionsConfig
import base.BaseFragment
import com.norribex.coloringbook.R
import com.norribex.coloringbook.custom.imageslider.models.SlideModel
import com.norribex.coloringbook.data.model.CategoryConfig
import com.norribex.coloringbook.data.model.TemplateData
import com.norribex.coloringbook.databinding.FragmentTemplateBinding
import kotlinx.coroutines.launch

class TemplateFragment : BaseFragment() {


    internal val categories = mutableListOf<CategoryConfig>()
    internal val templatesByCategory = hashMapOf<String, List<TemplateData>>()
    internal var templateAdapter: ThumbnailListAdapter? = null
    internal var categoryAdapter: PaletteAdapter? = null
    internal var selectedCategory: CategoryConfig? = null
    private var _binding: FragmentTemplateBinding? = null
    /**
     * This throws if it is read before onCreateView or after onDestroyView has cleared the backing
     * field.
     */
    internal val binding: FragmentTemplateBinding get() = _binding!!
    /**
     * allIndex and defaultIndex are set by the observer when a category name matches the matching
     * string resource. If no name matches, they keep their previous value, starting at 0.
     */
    internal var allIndex = 0
    internal var defaultIndex = 0

    /**
     * Both view models are scoped to the activity, so they outlive this fragment's view and are
     * shared with other fragments in that activity.
     */
    internal val categoryViewModel: ColoringLoader by activityViewModels()

    internal val templateViewModel: ColorFileViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentTemplateBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun initData() {

        binding.slider.setImageList(
            listOf(
                SlideModel("file:///android_asset/bg_banner_1.png"),
                SlideModel("file:///android_asset/bg_banner_2.png"),
                SlideModel("file:///android_asset/bg_banner_3.png")
            )
        )

        categoryAdapter = PaletteAdapter(0)
        templateAdapter = ThumbnailListAdapter(1)

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run while the view lifecycle is at least CREATED. They are cancelled
            // when the view is destroyed and started again for a new view.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch { CategoryCollector.collect(this@TemplateFragment) }
                launch { TemplateCollector.collect(this@TemplateFragment) }
                launch { WorkCollector.collect(this@TemplateFragment) }
                launch { StateCollector.collect(this@TemplateFragment) }
            }
        }
    }

    override fun bindListeners() {
        categoryAdapter?.apply {
            // The previously selected row is redrawn, the selection is reset to 0, and then row 0
            // is redrawn, so the highlight moves.
            notifyItemChanged(selectedPosition)
            selectedPosition = 0
            notifyItemChanged(selectedPosition)
            onItemClick = CategoryCallback(this@TemplateFragment, 0)
        }

        templateAdapter?.apply {
            itemClickListener = CategoryCallback(this@TemplateFragment, 1)
        }

        binding.slider.setItemClickListener(SessionsConfig(this@TemplateFragment, 17))

    }

    override fun setupRecyclerViews() {
        binding.rcvCategory.apply {
            adapter = categoryAdapter
            GridSpacing.applyGridSpacing(
                this,
                resources.getDimensionPixelOffset(R.dimen.margin_normal),
                resources.getDimensionPixelOffset(R.dimen.margin_normal)
            )
        }

        binding.rcvTemplate.apply {
            adapter = templateAdapter
            GridSpacing.applyGridSpacing(
                this,
                resources.getDimensionPixelOffset(R.dimen.margin_world),
                resources.getDimensionPixelOffset(R.dimen.margin_world)
            )
        }
    }

    internal fun selectCategory(category: CategoryConfig) {
        // Selecting the already selected category is ignored, so no reload happens.
        if (selectedCategory == category) return
        // The grid stays hidden on the load path until the observer receives a LoadedState for
        // this category and shows it.
        binding.rcvTemplate.visibility = View.GONE

        selectedCategory = category

        // show cached templates unless the cached list is empty, otherwise load them
        if (templatesByCategory.containsKey(category.name) && templatesByCategory[category.name]?.isEmpty() != true) {
            binding.rcvTemplate.visibility = View.VISIBLE
            templatesByCategory[category.name]?.let { templateAdapter?.setItems(it) }
        } else {
            templateViewModel.loadCategory(category)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // binding is still usable after super.onDestroyView, until _binding is cleared below.
        binding.rcvCategory.adapter = null
        binding.rcvTemplate.adapter = null
        // Clearing the cache means a recreated view reloads every category instead of reusing old
        // lists.
        templatesByCategory.clear()
        _binding = null

    }
}
