package com.norribex.coloringbook.ui.activity

import adapter.MainPagerAdapter
import ads2.AdController
import ads.AppOpenAdManager
import androidx.activity.viewModels
import androidx.fragment.app.Z_2
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import base.BaseFragment
import com.norribex.coloringbook.R
import common.BundleHelper
import dagger.hilt.android.AndroidEntryPoint
import databinding.RateDialogBinding
import extensions.applyEdgeToEdge
import fragment.MainFragment
import fragment.RecentFragment
import app.editor.SettingsFragment
import kotlinx.coroutines.launch
import app.lanlezo.ui.ColorFileViewModel
import app.lanlezo.ui.ColoringLoader
import app.lanlezo.ui.ContentViewModel

@AndroidEntryPoint
class MainActivity : BaseActivity() {

    companion object {
        const val defaultValue: Int = 0
    }

    private val mainViewModel: ColoringLoader by viewModels()
    private val fillViewModel: ColorFileViewModel by viewModels()
    private val paintViewModel: ContentViewModel by viewModels()

    private lateinit var binding: RateDialogBinding
    private val fragments = ArrayList<BaseFragment>()
    private var tabsInitialized = false

    /**
     * The launcher is registered at construction because registration must happen before the
     * activity starts. Its result is ignored.
     */
    private val activityLauncher = registerForActivityResult(Z_2(3)) { result -> }

    override fun initData() {

        mainViewModel.setMessage(getString(R.string.str_loading_list_coloring))
        mainViewModel.loadData("data_url", "data_local_url.json")
        lifecycleScope.launch {
            // The banner waits until the data has loaded, and every true emission asks for it
            // again.
            mainViewModel.dataLoaded.collect { loaded ->
                if (loaded) showBanner()
            }
        }
    }

    override fun bindListeners() {
        binding.navigation.let { nav ->
            nav.setCurrentItemPosition(0)
            nav.setOnTabSelectedListener { tab ->
                if (binding.pager.currentItem == tab) return@setOnTabSelectedListener
                binding.pager.setCurrentItem(tab, true)
            }
        }
    }

    override fun initViews() {
        binding = RateDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.applyEdgeToEdge(this)

        val adapter = MainPagerAdapter(supportFragmentManager, lifecycle)
        val fragmentsList = listOf<BaseFragment>(
            MainFragment().also { it.arguments = BundleHelper.createBundle() },
            RecentFragment().also { it.arguments = BundleHelper.createBundle() },
            SettingsFragment().also { it.arguments = BundleHelper.createBundle() }
        )
        adapter.fragments.clear()
        adapter.fragments.addAll(fragmentsList)
        binding.pager.apply {
            // Pages change only through the tab bar, and the pager does not restore its own state.
            isUserInputEnabled = false
            isSaveEnabled = false
            // With the limit equal to the page count (three here), every fragment stays alive
            // while pages switch.
            offscreenPageLimit = adapter.fragments.size
            this@apply.adapter = adapter
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.pager.adapter = null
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
