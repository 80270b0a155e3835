/*
 * Shows a message dialog whose look comes from the "TYPE" string in its arguments: an icon, a
 * title, and either the Cancel/Ok pair or the Done button, plus a native ad loaded into the
 * layout's ad holder. Views are found once in onCreateView and stored in a ResultDialogBinding.
 * populateViews then fills them, and bindListeners hands the three buttons to ResultClickListener
 * with kinds 0 to 2. A caller sets onDone before showing the dialog, as the template dialog's
 * warning flow does, and the field is cleared with the binding when the view is destroyed.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ads2.AdController
import base.BaseDialogFragment
import app.callback.ResultDialogBinding
import extensions.setSafeClickListener
import androidx.viewbinding.ViewBindings
import com.norribex.admodule.manager.CustomNativeView
import com.norribex.coloringbook.R

class ResultDialogFragment : BaseDialogFragment() {

    /**
     * Set only in onCreateView and nulled in onDestroyView; the later calls assert that it is
     * present.
     */
    var binding: ResultDialogBinding? = null

    /**
     * Holds the caller's callback for the dialog's answer; the argument is untyped, so the caller
     * decides how to read it.
     */
    var onDone: ((Any?) -> Unit)? = null

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.activity_callback, container, false)

        // Each lookup first stores its id, so on failure the exception reports the first missing
        // view.
        var id = R.id.btnCancel
        val btnCancel = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (btnCancel != null) {
            id = R.id.btnDone
            val btnDone = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (btnDone != null) {
                id = R.id.btnOk
                val btnOk = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (btnOk != null) {
                    id = R.id.imgIcon
                    val imgIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (imgIcon != null) {
                        id = R.id.clContentCallBack
                        // The content container is only checked for presence; it is not kept in
                        // the binding.
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                            id = R.id.native_view
                            val nativeView = ViewBindings.findChildViewById<CustomNativeView>(view, id)
                            if (nativeView != null) {
                                id = R.id.tvTitle
                                val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (tvTitle != null) {
                                    val root = view as ConstraintLayout
                                    binding = ResultDialogBinding().apply {
                                        this.btnCancel  = btnCancel
                                        this.btnDone    = btnDone
                                        this.btnOk      = btnOk
                                        this.imgIcon    = imgIcon
                                        this.nativeView = nativeView
                                        this.tvTitle    = tvTitle
                                    }
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    override fun onDestroyView() {
        super.onDestroyView()
        onDone  = null
        binding = null
    }

    override fun populateViews() {
        trackScreen(82)
        val b    = binding!!
        // A missing arguments bundle or TYPE key leaves the layout's default icon, title and
        // button visibility untouched, but the ad below still loads.
        val type = arguments?.getString("TYPE")

        if (type != null) {
            val btnOk = b.btnOk as AppCompatTextView
            val btnCancel = b.btnCancel as AppCompatTextView
            val btnDone = b.btnDone as AppCompatTextView
            val tvTitle = b.tvTitle as AppCompatTextView
            val imgIcon = b.imgIcon as AppCompatImageView
            // This only turns buttons visible, so buttons not named keep the layout's state. The
            // exit and warning types share the icon and buttons and differ in title, while
            // download and success both show Done with their own icon and title.
            when (type) {
                "DIALOG_EXIT" -> {
                    imgIcon.setImageResource(R.drawable.ic_warning_ads)
                    tvTitle.text = getString(R.string.internal_error)
                    btnCancel.isVisible = true
                    btnOk.isVisible = true
                }

                "DIALOG_WARNING" -> {
                    imgIcon.setImageResource(R.drawable.ic_warning_ads)
                    tvTitle.text = getString(R.string.warning)
                    btnCancel.isVisible = true
                    btnOk.isVisible = true
                }

                "DIALOG_DOWNLOAD" -> {
                    imgIcon.setImageResource(R.drawable.ic_download_ads)
                    tvTitle.text = getString(R.string.download_template)
                    btnDone.isVisible = true
                }

                "DIALOG_SUCCESS" -> {
                    imgIcon.setImageResource(R.drawable.ic_success_ads)
                    tvTitle.text = getString(R.string.download_complete)
                    btnDone.isVisible = true
                }
            }
        }
        (b.nativeView as CustomNativeView).let { nativeView ->
            AdController.factory.getAdController(nativeView.context)
                .loadNativeGoogle(
                    activity = nativeView.context,
                    holder = binding!!.nativeView as CustomNativeView,
                    groupAdIdName = "native_media",
                    positionId = "DeleteDialog"
                )
        }

    }

    /**
     * Ok, Cancel and Done map to ResultClickListener kinds 0, 1 and 2; this needs the binding, so
     * it must run after onCreateView.
     */
    override fun bindListeners() {
        val b = binding!!

        (b.btnOk     as AppCompatTextView).setSafeClickListener(ResultClickListener(this, 0))
        (b.btnCancel as AppCompatTextView).setSafeClickListener(ResultClickListener(this, 1))
        (b.btnDone   as AppCompatTextView).setSafeClickListener(ResultClickListener(this, 2))
    }
}
