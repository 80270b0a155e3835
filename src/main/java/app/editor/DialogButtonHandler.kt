/*
 * Handles the picker's back and done buttons. Either one hides the picker's container and notifies
 * the listener; type 0 then just pops the back stack, while any other type also posts the selected
 * palette position to the view model on the IO dispatcher.
 */
package app.editor

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogButtonHandler(fragment: ColorPickerFragment, type: Int) : Function1<View, Unit> {

    private val type = type
    private val fragment = fragment

    override fun invoke(view: View) {
        // The picker's container is hidden again, whichever button closes it.
        (fragment.requireView().parent as View).visibility = View.GONE
        when (type) {
            0 -> {
                fragment.listener?.onColorSelected()
                fragment.parentFragmentManager.popBackStack()
            }
            else -> {
                fragment.listener?.onColorSelected()
                val viewModel = fragment.viewModel
                // Read on the main thread when the button is pressed, so later changes to the
                // field do not affect the posted value.
                val position = fragment.selectedPosition
                // viewModelScope belongs to the activity-scoped view model, so the post still runs
                // after popBackStack removes the picker.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.post(position)
                }
                fragment.parentFragmentManager.popBackStack()
            }
        }
    }
}
