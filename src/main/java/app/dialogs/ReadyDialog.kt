/*
 * Dialog that asks the user to choose between "ready" and "skip" and reports the choice as a
 * Boolean through `onResultListener`. Its layout is inflated and checked for five required
 * children, and three of them are kept in a `DialogViewBinding`. `populateViews` fills the content
 * text from an HTML string resource and records screen 84. The dialog is made non-cancelable in
 * `onStart`, so it closes only through one of the two buttons, and each button reports a result
 * before dismissing.
 */
package app.dialogs

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseDialogFragment
import bindings.DialogViewBinding
import androidx.viewbinding.ViewBindings
import com.norribex.coloringbook.R
import extensions.setSafeClickListener

class ReadyDialog : BaseDialogFragment() {

    /**
     * Receives true from the ready button and false from the skip button; null means the choice is
     * dropped.
     */
    var onResultListener: ((Boolean) -> Unit)? = null

    var binding: DialogViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_ready, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.imgThumb
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgThumb) != null) {
            id = R.id.tvContent
            val tvContent = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvContent)
            if (tvContent != null) {
                id = R.id.tvReady
                val tvReady = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvReady)
                if (tvReady != null) {
                    id = R.id.tvSkip
                    val tvSkip = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSkip)
                    if (tvSkip != null) {
                        id = R.id.tvHeading
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvHeading) != null) {
                            val layout = view as ConstraintLayout
                            // `tvContent` becomes `firstView`, `tvReady` becomes `secondView`, and
                            // `tvSkip` becomes `thirdView`; the casts in `bindListeners` and
                            // `populateViews` depend on this order.
                            binding = DialogViewBinding(layout, tvContent, tvReady, tvSkip, 5)
                            return layout
                        }
                    }
                }
            }
        }
        // `id` holds the last view that was looked up, which is the one found missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindListeners() {
        // The `!!` assumes `onCreateView` has already stored the binding for the current view.
        val binding = this.binding!!
        (binding.secondView as AppCompatTextView).setSafeClickListener { onResultListener?.invoke(true); dismiss() }
        (binding.thirdView as AppCompatTextView).setSafeClickListener { onResultListener?.invoke(false); dismiss() }
    }

    override fun populateViews() {
        trackScreen(84)
        // `FROM_HTML_MODE_COMPACT` renders the markup in the string resource as styled text rather
        // than showing the raw tags.
        val binding = this.binding!!
        (binding.firstView as AppCompatTextView).text = Html.fromHtml(getString(R.string.tv_content), Html.FROM_HTML_MODE_COMPACT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Clearing the listener here means a click can no longer reach the caller once the view is
        // gone.
        onResultListener = null
    }

    override fun onStart() {
        super.onStart()
        // With cancel disabled, back presses and outside touches cannot close the dialog without a
        // result being reported.
        setCancelable(false)
    }
}
