package com.norribex.coloringbook.ui.activity

import base.BaseActivity

class ListColoringActivity : BaseActivity() {

    override fun initViews() {}

    override fun initData() {}

    override fun bindListeners() {}
}
