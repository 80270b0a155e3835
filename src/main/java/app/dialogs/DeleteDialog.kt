/*
 * Confirmation dialog for a delete action that inflates its own layout and checks that every
 * required child is present. A close icon only dismisses the dialog. The delete button runs
 * `onDeleteListener` and then dismisses. While the dialog is shown, it records screen 82 and loads
 * a native ad into its ad view. The two listener steps and `populateViews` read `binding` with
 * `!!`, so they must run after `onCreateView` has set it and before `onDestroyView` clears it.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import ads2.AdController
import base.BaseDialogFragment
import bindings.DialogViewBinding
import androidx.viewbinding.ViewBindings
import com.norribex.admodule.manager.CustomNativeView
import com.norribex.coloringbook.R
import extensions.setSafeClickListener

class DeleteDialog : BaseDialogFragment() {

    /**
     * Holds the root plus three views; `onCreateView` sets it and `onDestroyView` sets it back to
     * null.
     */
    var binding: DialogViewBinding? = null

    /**
     * Called before dismissal when the delete button is tapped; it stays null unless the caller
     * sets it.
     */
    var onDeleteListener: (() -> Any?)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_delete, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.btnDelete
        val btnDelete = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btnDelete)
        if (btnDelete != null) {
            id = R.id.imgClose
            val imgClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgClose)
            if (imgClose != null) {
                id = R.id.imgThumb
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgThumb) != null) {
                    id = R.id.native_view
                    val nativeView = ViewBindings.findChildViewById<CustomNativeView>(view, R.id.native_view)
                    if (nativeView != null) {
                        id = R.id.tvMessage
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvMessage) != null) {
                            val layout = view as ConstraintLayout
                            // The argument order fixes the mapping that `bindListeners` and
                            // `populateViews` cast back: `btnDelete` becomes `firstView`,
                            // `imgClose` becomes `secondView`, and `nativeView` becomes
                            // `thirdView`. `imgThumb` and `tvMessage` are only checked for
                            // presence and are not kept.
                            binding = DialogViewBinding(layout, btnDelete, imgClose, nativeView, 4)
                            return layout
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; `id` then still names the view that failed,
        // for example `R.id.imgClose` if `btnDelete` was found but the close icon was not.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindListeners() {
        val binding = this.binding!!
        (binding.secondView as AppCompatImageView).setSafeClickListener {
            dismiss()
        }

        (binding.firstView as AppCompatTextView).setSafeClickListener {
            // The listener runs before `dismiss()`, so the caller's delete work starts while this
            // dialog is still attached.
            onDeleteListener?.invoke()
            dismiss()
        }
    }

    override fun populateViews() {
        trackScreen(82)
        (this.binding!!.thirdView as CustomNativeView).apply {
            // `context` and `this@apply` here are those of the `CustomNativeView`. The strings
            // passed are the ad slot name and the name of the calling screen.
            AdController.getAdController(context)
                .loadAndShowNative(context, this@apply, "native_media", "DeleteDialog")
            setCallBackground(R.drawable.bg_shape)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the listener and binding keeps the destroyed view and the caller's lambda from
        // being held by this fragment.
        onDeleteListener = null
        binding = null
    }

}
