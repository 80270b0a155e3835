package app.dialogs

import android.view.View

class ResultClickListener(
    val dialog: ResultDialogFragment,
    val which: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        // Only which == 1 reports false; 0 and any other value report true.
        when (which) {
            0 -> {
                dialog.onDone?.invoke(true)
                dialog.dismiss()
            }

            1 -> {
                dialog.onDone?.invoke(false)
                dialog.dismiss()
            }

            else -> {
                dialog.onDone?.invoke(true)
                dialog.dismiss()
            }

        }
    }
}
