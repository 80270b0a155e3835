/*
 * Click handler for a ReadyDialog: `which` 0 reports true to `onResultListener`, and any other
 * value reports false. Either way the dialog is then dismissed.
 */
package app.dialogs

import android.view.View

class ChoiceClickListener(
    val dialog: ReadyDialog,
    val which: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (which) {
            0 -> {
                dialog.onResultListener?.invoke(true)
                dialog.dismiss()
            }

            else -> {
                dialog.onResultListener?.invoke(false)
                dialog.dismiss()
            }

        }
    }
}
