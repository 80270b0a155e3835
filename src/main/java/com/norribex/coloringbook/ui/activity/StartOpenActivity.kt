package com.norribex.coloringbook.ui.activity

import androidx.lifecycle.lifecycleScope
import app.fill.AdsInitCoroutine
import app.fill.OpenPreviewCoroutine
import app.fill.SubscriptionProductsCoroutine
import base.BaseActivity
import com.norribex.coloringbook.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The splash: loads the ad keys (which go on to the ad SDK's start, the splash interstitial and the
 * preloads) and the subscription prices, then opens the preview screen.
 */
@AndroidEntryPoint
class StartOpenActivity : BaseActivity() {

    /** Set once the ad SDK's start is asked for, so it starts once. */
    val adsInitStarted = AtomicBoolean(false)

    override fun initViews() {
        setContentView(R.layout.activity_start_open)
    }

    override fun initData() {
        lifecycleScope.launch { AdsInitCoroutine(this@StartOpenActivity) }
        lifecycleScope.launch { SubscriptionProductsCoroutine(this@StartOpenActivity) }
    }

    override fun bindListeners() {}

    companion object {
        /** Opens the preview screen after a short pause and closes the splash. */
        @JvmStatic
        fun openPreview(activity: StartOpenActivity) {
            activity.lifecycleScope.launch { OpenPreviewCoroutine(activity) }
        }
    }
}
