package com.norribex.coloringbook.ui.activity

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.editor.TemplatePagerFragment
import app.fill.ColoringDetailCollector
import app.lanlezo.ui.ColoringLoader
import base.EditorHostActivity
import com.norribex.coloringbook.R
import kotlinx.coroutines.launch

/** The saved works, opened from the Fill editor's history button: the works pager alone. */
class ListColoringActivity : EditorHostActivity() {

    /** The works' actions (continue, start over) ask for an editor here, as on the main screen. */
    override val mainViewModel: ColoringLoader by viewModels()

    override val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun initViews() {
        setContentView(R.layout.activity_list_coloring)
        // A recreated activity gets its pager back from the fragment manager.
        if (supportFragmentManager.findFragmentById(R.id.worksContainer) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.worksContainer, TemplatePagerFragment())
                .commit()
        }
    }

    override fun initData() {
        lifecycleScope.launch(block = ColoringDetailCollector(this))
    }

    override fun bindListeners() {}
}
