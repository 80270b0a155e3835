/*
 * Shows a template preview and lets the user choose Fill or Brush mode before painting.
 * loadTemplate reads the TemplateData argument, loads its image with Picasso and a native ad into
 * the view, and selects Fill. proceedToPaint hands the template and the chosen mode to the
 * activity-scoped ColoringLoader, posts the mode as a fragment result and pops this screen. The
 * binding is set in onCreateView and read with !!, so these methods need the view to exist.
 */
package app.editor

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import com.norribex.coloringbook.R
import app.lanlezo.ui.ColorFileViewModel
import app.lanlezo.ui.ColoringLoader
import com.norribex.coloringbook.data.model.TemplateData
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import databinding.FragmentPreviewTemplateBinding
import ads2.AdController
import base.BaseFragment
import extensions.setSafeClickListener

class PreviewTemplateFragment : BaseFragment() {
    private var binding: FragmentPreviewTemplateBinding? = null
    /**
     * Holds the last fill argument passed to updateButtons, and proceedToPaint sends this value.
     */
    private var fillSelected = true // Default selection

    private var templateData: TemplateData? = null

    /**
     * Activity-scoped, so the reset in onDestroyView is also seen by other screens of the same
     * activity.
     */
    private val adViewModel: ColorFileViewModel by activityViewModels()
    private val messageViewModel: ColoringLoader by activityViewModels()
    override fun setupListeners() {
        binding!!.run {
            imgBack.setSafeClickListener(WorkButtonHandler(this@PreviewTemplateFragment, 0))
            btnFill.setSafeClickListener(WorkButtonHandler(this@PreviewTemplateFragment, 1))
            btnBrush.setSafeClickListener(WorkButtonHandler(this@PreviewTemplateFragment, 2))
            btnTry.setSafeClickListener(WorkButtonHandler(this@PreviewTemplateFragment, 3))
            // Consume clicks on the root so they don't reach the views underneath
            root.setOnClickListener { }
        }
    }
    fun proceedToPaint() {

        templateData?.let {

            messageViewModel.loadTemplateData(
                templateData = it,
                isFillSelected = fillSelected // Pass the flag from Fragment
            )
        }

        // With no template the loader isn't called, and this return also skips the result and the
        // pop, so the screen stays open.
        templateData ?: return
        // Return the selection result to the caller
        setFragmentResult("round_rect_dialog_request", Bundle().apply {
            putBoolean("isFillSelected", fillSelected)
        })
        parentFragmentManager.popBackStack()
    }

    override fun loadTemplate() {
        arguments?.let {
            // API 33 added the typed getParcelable; older versions use the deprecated untyped
            // call, and the safe cast yields null for any other type.
            val templateData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("TEMPLATE_DATA", TemplateData::class.java)
            } else {
                @Suppress("DEPRECATION")

                it.getParcelable<Parcelable>("TEMPLATE_DATA") as? TemplateData
            }

            // Only a parsed template is stored, so a missing or wrong-typed argument leaves
            // templateData null and proceedToPaint does nothing.
            templateData?.let {
                this.templateData = templateData
                Picasso.get()
                    .load(templateData.urlOriginal)
                    .into(binding!!.imgPreview, object : Callback {
                        // Hide the loading animation once the preview is done loading
                        override fun onSuccess() {
                            // Success and failure both hide the loading view, so a failed load
                            // leaves an empty preview instead of a spinner.
                            binding?.loadingView?.visibility = View.GONE
                        }

                        override fun onError(e: Exception?) {
                            binding?.loadingView?.visibility = View.GONE
                        }
                    })
            }
        }
        // Fill is the starting mode, matching the initial value of fillSelected.
        updateButtons(true, false)

        val nativeView = binding!!.nativeView
        AdController.getAdController(nativeView.context).loadNativeGoogle(
            nativeView.context,
            nativeView,
            "native_preview",
            "PreviewTemplateFragment"
        )
    }
    /**
     * Styles each button from its own flag, so both can show as selected or unselected, while the
     * two description texts and fillSelected follow fill alone.
     */
    fun updateButtons(fill: Boolean, brush: Boolean) {
        val binding = this.binding!!

        binding.btnFill.apply {
            background = if (fill) ContextCompat.getDrawable(context, R.drawable.change_bg_selected) else ContextCompat.getDrawable(context, R.drawable.change_bg_unselect)
            setTextColor(if (fill) ContextCompat.getColor(context, R.color.white) else ContextCompat.getColor(context, R.color.black_1))
        }

        binding.btnBrush.apply {
            background = if (brush) ContextCompat.getDrawable(context, R.drawable.change_bg_selected) else ContextCompat.getDrawable(context, R.drawable.change_bg_unselect)
            setTextColor(if (brush) ContextCompat.getColor(context, R.color.white) else ContextCompat.getColor(context, R.color.black_1))
        }
            binding.textFill.setText(getString(if (fill) R.string.text_scan else R.string.text_scan_to_uncolor))
            binding.textBrush.setText(getString(if (fill) R.string.text_uncover_the_original_trave_photo else R.string.text_delete_paint_using_a_brush))

        fillSelected = fill
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPreviewTemplateBinding.inflate(inflater, container, false)
        return binding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared template data when this view is destroyed.
        adViewModel.loadTemplateData(null)
    }
}
