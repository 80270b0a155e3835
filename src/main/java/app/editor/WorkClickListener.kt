package app.editor

import android.view.View

/**
 * The pager's buttons, through the view model like the fragment's own click handlers: kinds 0 and
 * 1 show the Fill and Brush tabs, every other kind asks for the premium screen.
 */
class WorkClickListener(private val owner: TemplatePagerFragment, private val kind: Int) : Function1<View, Unit> {

    override fun invoke(it: View) {
        when (kind) {
            0 -> {
                owner.viewModel.showFilled()
            }
            1 -> {
                owner.viewModel.showUnfilled()
            }
            else -> {
                owner.viewModel.requestPurchase(owner.requireActivity())
            }
        }
    }
}
