package app.editor

import android.view.View
import app.lanlezo.ui.ColoringLoader
import com.norribex.coloringbook.R

/**
 * Kinds 0 and 1 call updateTabs with true and false. Every other kind posts the download text.
 */
class WorkClickListener(private val owner: TemplatePagerFragment, private val kind: Int) : Function1<View, Unit> {

    override fun invoke(it: View) {
        when (kind) {
            0 -> {
                owner.updateTabs(true)
            }
            1 -> {
                owner.updateTabs(false)
            }
            else -> {
                (owner.viewModel.value as ColoringLoader).postMessage(owner.getString(R.string.text_download))
            }
        }
    }
}
