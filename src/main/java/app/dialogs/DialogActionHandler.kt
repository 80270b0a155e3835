/*
 * Runs one of several TemplateDialogFragment actions, chosen by the integer kind fixed at
 * construction, so one class can back several buttons and also the reset warning's answer. Kinds 0
 * to 4 expect the clicked View and every other kind expects a Boolean. Each branch's cast throws
 * on any other argument type.
 */
package app.dialogs

import android.view.View
import androidx.core.os.bundleOf
import app.fill.ActionCallback

class DialogActionHandler(private val owner: TemplateDialogFragment, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (this.kind) {
            0 -> {
                arg as View
                this.owner.onColor?.invoke()
                this.owner.dismiss()
            }
            1 -> {
                arg as View
                val templateDialog = owner
                // Shows a DeleteDialog in the owner's child fragment manager, with an
                // ActionCallback built from the owner and kind 2 as its delete listener. The
                // instance is new and not yet added, so the takeIf check passes.
                DeleteDialog().apply {
                    this.onDeleteListener = ActionCallback(
                        templateDialog,
                        2
                    )
                    arguments = bundleOf()
                }.takeIf { !it.isAdded || !it.isVisible }?.show(
                    owner.childFragmentManager,
                    "DeleteDialog"
                )
            }
            2 -> {
                arg as View
                this.owner.dismiss()
            }
            3 -> {
                arg as View
                this.owner.onDownload?.invoke()
            }
            4 -> {
                arg as View
                // Kind 5 runs when the warning dialog reports back: OK calls onResult, and either
                // answer then closes this dialog.
                val callback = DialogActionHandler(owner, 5)
                ResultDialogFragment().apply {
                    onDone = callback
                    arguments = bundleOf("TYPE" to "DIALOG_WARNING")
                }.takeIf { !it.isAdded || !it.isVisible }?.show(
                    owner.childFragmentManager,
                    "DIALOG_WARNING"
                )
            }
            else -> {
                arg as Boolean
                if (arg) this.owner.onResult?.invoke()
                this.owner.dismiss()
            }
        }
    }
}
