package com.norribex.coloringbook.ui.activity

import androidx.lifecycle.lifecycleScope
import app.fill.PreviewStartCoroutine
import base.BaseActivity
import com.norribex.coloringbook.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** The screen after the splash: a picture and a button that goes on to the main screen. */
@AndroidEntryPoint
class PreviewActivity : BaseActivity() {

    override fun initViews() {
        setContentView(R.layout.activity_preview)
    }

    /** The setup (PreviewSetupCollector) runs while the screen is created. */
    override fun initData() {
        lifecycleScope.launch { PreviewStartCoroutine(this@PreviewActivity) }
    }

    override fun bindListeners() {}
}
