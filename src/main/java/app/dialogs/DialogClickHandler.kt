/*
 * Click listener for the template dialog's cancel and confirm icons: kind 0 calls onCancel, any
 * other kind calls onConfirm, and both then dismiss the dialog.
 */
package app.dialogs

import android.view.View

class DialogClickHandler(private val owner: TemplateDialogFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> {
                this.owner.onCancel?.invoke()
                this.owner.dismiss()
            }
            else -> {
                this.owner.onConfirm?.invoke()
                this.owner.dismiss()
            }
        }
    }
}
