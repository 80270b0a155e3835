package com.norribex.coloringbook.ui.activity

import base.BaseActivity

class PreviewActivity : BaseActivity() {

    override fun initViews() {}

    override fun initData() {}

    override fun bindListeners() {}
}
