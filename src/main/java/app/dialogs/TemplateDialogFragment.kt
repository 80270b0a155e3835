/*
 * Shows a template preview dialog. It builds its binding from the inflated layout, loads the
 * TemplateData passed in arguments into the preview image with Picasso, loads a native ad, and
 * routes each icon click to a handler object keyed by an integer kind. The caller wires behaviour
 * through the on* lambdas, which the handlers invoke, some followed by dismissing the dialog. The
 * delete icon opens a DeleteDialog and the reset icon opens a ResultDialogFragment warning, both
 * as child fragments of this dialog; a true answer from the warning reaches onResult.
 */
package app.dialogs

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import com.airbnb.lottie.LottieAnimationView
import androidx.viewbinding.ViewBindings
import com.norribex.admodule.manager.CustomNativeView
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.TemplateData
import ads2.AdController
import base.BaseDialogFragment
import app.databinding.TemplateDialogBinding
import com.squareup.picasso.Picasso
import extensions.setSafeClickListener

class TemplateDialogFragment : BaseDialogFragment() {

    /**
     * Built by onCreateView and cleared in onDestroyView; populateViews and bindListeners assert
     * that it is set.
     */
    var binding: TemplateDialogBinding? = null
    /**
     * Filled from the TEMPLATE_DATA argument in populateViews; stays null when the argument is
     * missing.
     */
    var template: TemplateData? = null

    /**
     * Called by DialogClickHandler kind 0, for the cancel icon, before dismissal.
     */
    var onCancel: (() -> Unit)? = null
    /**
     * Called by DialogClickHandler for the confirm icon before dismissal.
     */
    var onConfirm: (() -> Unit)? = null
    /**
     * Called only when the reset warning is answered with true.
     */
    var onResult: (() -> Unit)? = null
    var onReset: (() -> Unit)? = null
    /**
     * Called on the download icon; the dialog stays open.
     */
    var onDownload: (() -> Unit)? = null
    /**
     * Called on the colour button, after which the dialog closes.
     */
    var onColor: (() -> Unit)? = null

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.template_dialog, container, false)
        var id = R.id.animationView
        // The animation view must exist but is not passed to the binding.
        if (ViewBindings.findChildViewById<LottieAnimationView>(view, id) != null) {
            id = R.id.btnColor
            val btnColor = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (btnColor != null) {
                id = R.id.imgTemplate
                val imgTemplate = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (imgTemplate != null) {
                    id = R.id.imgClose
                    val imgClose = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (imgClose != null) {
                        id = R.id.imgConfirm
                        val imgConfirm = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                        if (imgConfirm != null) {
                            id = R.id.imgDelete
                            val imgDelete = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                            if (imgDelete != null) {
                                id = R.id.imgDownload
                                val imgDownload = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                                if (imgDownload != null) {
                                    id = R.id.imgReset
                                    val imgReset = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                                    if (imgReset != null) {
                                        id = R.id.imgCancel
                                        val imgCancel = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                                        if (imgCancel != null) {
                                            id = R.id.native_view
                                            val nativeView = ViewBindings.findChildViewById<CustomNativeView>(view, id)
                                            if (nativeView != null) {
                                                id = R.id.vEmptySpace
                                                val vEmptySpace: View? = ViewBindings.findChildViewById(view, id)
                                                if (vEmptySpace != null) {
                                                    val root = view as ConstraintLayout
                                                    binding = TemplateDialogBinding(
                                                        root,
                                                        btnColor,
                                                        imgTemplate,
                                                        imgClose,
                                                        imgConfirm,
                                                        imgDelete,
                                                        imgDownload,
                                                        imgReset,
                                                        imgCancel,
                                                        nativeView,
                                                        vEmptySpace
                                                    )
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is updated before every lookup, so the message names the first view the layout lacks;
        // the nested checks stop at that view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    /**
     * Clears the cancel, confirm, reset and download callbacks together with the binding when the
     * view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onCancel   = null
        onConfirm  = null
        onReset    = null
        onDownload = null
        binding    = null
    }

    override fun populateViews() {
        trackScreen(82)
        val b = binding!!
        // The download icon is tinted black each time the views are filled.
        b.imgDownload.setColorFilter(Color.BLACK)

        arguments?.let { bundle ->
            val data: TemplateData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                BundleCompat.getParcelable(bundle, "TEMPLATE_DATA", TemplateData::class.java)
            else
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("TEMPLATE_DATA") as? TemplateData

            // Without data, the preview image and template stay as they were; with it, Picasso
            // loads urlLocal into the preview with no callback.
            data?.let {
                template = it
                Picasso.get()
                    .load(it.urlLocal)
                    .into(binding!!.imgTemplate, null)
            }
        }
        // Requests a native ad from the "native_media" group into the ad holder, using the same
        // position id as ResultDialogFragment.
        b.nativeView.let { nativeView ->
            AdController.factory.getAdController(nativeView.context)
                .loadNativeGoogle(
                    activity = nativeView.context,
                    holder = binding!!.nativeView,
                    groupAdIdName = "native_media",
                    positionId = "DeleteDialog"
                )
        }
    }

    /**
     * Needs the binding, so it has to run after onCreateView has built it.
     */
    override fun bindListeners() {
        val b = binding!!

        // Cancel and confirm use the plain click listener; the other icons go through
        // setSafeClickListener.
        b.imgCancel.setOnClickListener(DialogClickHandler(
            owner = this@TemplateDialogFragment,
            kind  = 0
        ))

        b.imgConfirm.setOnClickListener(DialogClickHandler(
            owner = this@TemplateDialogFragment,
            kind  = 1
        ))

        // Reset maps to DialogActionHandler kind 4, which opens the warning dialog; delete is kind
        // 1, download kind 3, close kind 2 and the colour button kind 0.
        b.imgReset.setSafeClickListener(DialogActionHandler(owner = this@TemplateDialogFragment, kind = 4))

        b.imgDelete.setSafeClickListener(DialogActionHandler(owner = this@TemplateDialogFragment, kind = 1))
        b.imgDownload.setSafeClickListener(DialogActionHandler(owner = this@TemplateDialogFragment, kind = 3))

        b.imgClose.setSafeClickListener(DialogActionHandler(owner = this@TemplateDialogFragment, kind = 2))

        b.btnColor.setSafeClickListener(DialogActionHandler(owner = this@TemplateDialogFragment, kind = 0))
    }
}
