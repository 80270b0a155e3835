package com.norribex.coloringbook.ui.activity

import app.coloring.adapter.TemplatePagerAdapter
import ads2.AdController
import ads.AppOpenAdManager
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import base.EditorHostActivity
import base.BaseFragment
import com.norribex.coloringbook.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMainBinding
import extensions.applyEdgeToEdge
import app.editor.TemplateFragment
import app.editor.TemplatePagerFragment
import app.editor.SettingsFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.lanlezo.ui.ColorFileViewModel
import app.lanlezo.ui.ColoringLoader
import app.lanlezo.ui.ContentViewModel
import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import app.editor.CategoryDetailFragment
import app.editor.PremiumFragment
import app.fill.MainStartupCoroutine
import app.lanlezo.ui.PurchaseManager
import app.message.showMessage
import app.common.networkMonitorFlow
import app.dialogs.ReadyDialog
import app.dialogs.TurnOnDialog
import app.fill.DispatchingClickCallback
import com.norribex.coloringbook.data.model.CategoryConfig
import kotlinx.coroutines.CoroutineScope
import navigation.OnTabSelectedListener
import utils.showFragment

@AndroidEntryPoint
class MainActivity : EditorHostActivity() {

    companion object {
        const val defaultValue: Int = 0
    }

    override val mainViewModel: ColoringLoader by viewModels()
    val fillViewModel: ColorFileViewModel by viewModels()
    private val paintViewModel: ContentViewModel by viewModels()

    val purchaseViewModel: PurchaseManager by viewModels()

    lateinit var binding: ActivityMainBinding
    /** The catalogue's categories, as the main screen's collector keeps them. */
    val fragments = ArrayList<CategoryConfig>()
    private var tabsInitialized = false

    /**
     * The launcher is registered at construction because registration must happen before the
     * activity starts. An editor's result can bring up the saved work.
     */
    override val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> showSavedWork(result) }

    override fun initData() {

        mainViewModel.postMessage(getString(R.string.str_loading_list_coloring))
        mainViewModel.loadData("data_url", "data_local_url.json")
        lifecycleScope.launch {
            // The banner waits until the data has loaded, and every true emission asks for it
            // again.
            mainViewModel.dataLoaded.collect { loaded ->
                if (loaded) showBanner()
            }
        }
        lifecycleScope.launch {
            // The main screen's collectors: the catalogue, the routes, the preview, the editor to open.
            @Suppress("UNCHECKED_CAST")
            repeatOnLifecycle(Lifecycle.State.CREATED, MainStartupCoroutine(this@MainActivity, null) as suspend CoroutineScope.() -> Unit)
        }
        lifecycleScope.launch {
            // Without a connection the turn-on dialog asks for one; it closes itself once one is back.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                networkMonitorFlow().collect { online ->
                    if (!online && supportFragmentManager.findFragmentByTag("TurnOnDialog") == null) {
                        TurnOnDialog().show(supportFragmentManager, "TurnOnDialog")
                    }
                }
            }
        }
    }

    override fun bindListeners() {
        binding.navigation.let { nav ->
            nav.setCurrentItemPosition(0)
            nav.onTabSelectedListener = OnTabSelectedListener { tab ->
                if (binding.viewPager.currentItem == tab) return@OnTabSelectedListener
                binding.viewPager.setCurrentItem(tab, true)
            }
        }
    }

    override fun initViews() {
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.applyEdgeToEdge(this)

        val adapter = TemplatePagerAdapter(supportFragmentManager, lifecycle)
        val fragmentsList = listOf<BaseFragment>(
            TemplateFragment().also { it.arguments = bundleOf() },
            TemplatePagerFragment().also { it.arguments = bundleOf() },
            SettingsFragment().also { it.arguments = bundleOf() }
        )
        adapter.fragments.clear()
        adapter.fragments.addAll(fragmentsList)
        binding.viewPager.apply {
            // Pages change only through the tab bar, and the pager does not restore its own state.
            isUserInputEnabled = false
            isSaveEnabled = false
            // With the limit equal to the page count (three here), every fragment stays alive
            // while pages switch.
            offscreenPageLimit = adapter.fragments.size
            this@apply.adapter = adapter
        }
        supportFragmentManager.addOnBackStackChangedListener {
            // The container of the screens shown over the pages goes with the last of them.
            if (supportFragmentManager.backStackEntryCount == 0) binding.container.visibility = View.GONE
        }
    }

    /** A tab's click turns the page; nothing else changes with the tab. */
    fun onTabChanged() {}

    /**
     * Opens the screen a posted route names: the premium screen, an info page (through the query,
     * which the info page clears), or else shows the route as a message.
     */
    fun openRoute(route: String) {
        when (route) {
            getString(R.string.premium_title), getString(R.string.theme_daylight) ->
                showFragment(binding.container, PremiumFragment(), "PremiumFragment")
            getString(R.string.about_the_app), getString(R.string.privacy_policy), getString(R.string.term_service) ->
                mainViewModel.setQuery(route)
            // The catalogue is on its way: once it is in with a category (its first category is
            // the one offered), the ready prompt offers a first template, or the works. One
            // prompt at a time; a catalogue with no category gets none.
            getString(R.string.str_loading_list_coloring) -> lifecycleScope.launch {
                mainViewModel.dataLoaded.first { it }
                if (mainViewModel.appListState.value.isEmpty()) return@launch
                withStarted {
                    if (supportFragmentManager.findFragmentByTag("ReadyDialog") == null) {
                        ReadyDialog().also {
                            it.onResultListener = DispatchingClickCallback(this@MainActivity, 0)
                        }.show(supportFragmentManager, "ReadyDialog")
                    }
                }
            }
            else -> showMessage(binding.root, route, this)
        }
    }

    /**
     * After an editor saved a work: the work goes to the top of its works page, and when the editor
     * asks for it, that page is shown with the finished work over it.
     */
    private fun showSavedWork(result: ActivityResult) {
        val data = result.data ?: return
        val type = data.getStringExtra("GO_TO_WORK_TYPE") ?: return
        if (result.resultCode != Activity.RESULT_OK) return
        data.getStringExtra("GO_TO_WORK_PATH")?.let { fillViewModel.importFile(type, data.getStringExtra("GO_TO_WORK_CATEGORY").orEmpty(), it) }
        if (!data.getBooleanExtra("GO_TO_SAVED", false)) return
        binding.navigation.setCurrentItemPosition(1)
        binding.viewPager.setCurrentItem(1, false)
        mainViewModel.selectType(type)
        val category = fragments.firstOrNull { it.name == data.getStringExtra("GO_TO_WORK_CATEGORY") }
        val detail = CategoryDetailFragment().also {
            it.arguments = bundleOf("CATEGORY" to category, "PATH" to data.getStringExtra("GO_TO_WORK_PATH"), "TYPE" to type)
        }
        showFragment(binding.container, detail, "CategoryDetailFragment")
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.adapter = null
        fillViewModel.clear()
        AppOpenAdManager.getInstance(this.application).isVip = true
        val banner = AdController.getInstance(this)
        // Dropping the cached banner makes a new MainActivity load its banner fresh.
        banner.bannerCache.remove("MainActivity")
    }

    private fun showBanner() {
        val banner = AdController.getInstance(this)

        banner.loadAndShowBanner(
            activity = this,
            container = binding.bannerWrap.root,
            cacheKey = "MainActivity"
        )
    }
}
