package com.norribex.coloringbook.ui.activity

import app.editor.TemplatePagerFragment
import base.BaseActivity
import com.norribex.coloringbook.R

/** The saved works, opened from the Fill editor's history button: the works pager alone. */
class ListColoringActivity : BaseActivity() {

    override fun initViews() {
        setContentView(R.layout.activity_list_coloring)
        // A recreated activity gets its pager back from the fragment manager.
        if (supportFragmentManager.findFragmentById(R.id.worksContainer) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.worksContainer, TemplatePagerFragment())
                .commit()
        }
    }

    override fun initData() {}

    override fun bindListeners() {}
}
