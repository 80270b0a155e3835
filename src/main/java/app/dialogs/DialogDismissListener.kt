/*
 * Click handler for a DeleteDialog: `type` 0 only dismisses it, while any other `type` first runs
 * `onDeleteListener` and then dismisses.
 */
package app.dialogs

import android.view.View

class DialogDismissListener(
    val dialog: DeleteDialog,
    val type: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (type) {
            0 -> dialog.dismiss()
            else -> {
                dialog.onDeleteListener?.invoke()
                dialog.dismiss()
            }
        }

    }
}
