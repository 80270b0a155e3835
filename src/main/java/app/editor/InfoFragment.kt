/*
 * Shows one of two fixed HTML texts, picked by the TITLE argument, under a heading and a back
 * button. setupViews puts the title in the heading and picks the body by comparing the title with
 * the about-the-app and privacy-policy strings. The caller must pass one of those exact strings,
 * because any other title shows an empty body. The loader's query is cleared both by the back
 * button and in onDestroyView, so it is reset however the screen is left.
 */
package app.editor

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import app.lanlezo.ui.ColoringLoader
import app.holder.InfoBinding
import extensions.setSafeClickListener
import androidx.viewbinding.ViewBindings
import com.norribex.coloringbook.R

class InfoFragment : BaseFragment() {

    /**
     * Scoped to the activity, so setQuery changes the ColoringLoader that other fragments of the
     * same activity also get.
     */
    val viewModel: ColoringLoader by activityViewModels()
    private lateinit var binding: InfoBinding

    override fun setupListeners() {
        binding.imgBack.setSafeClickListener {
            viewModel.setQuery("")
            parentFragmentManager.popBackStack()
        }
        binding.root.setOnClickListener(RootClickListener())
    }

    override fun setupViews() {
        binding.title.text = arguments?.getString("TITLE")
        // Compares against the localized resource strings, so the caller must build TITLE with
        // getString for the same resources.
        val content: CharSequence = when (arguments?.getString("TITLE")) {
            getString(R.string.about_the_app) -> {
                getString(R.string.app_info_text).let {
                    // Above API level N, the two-argument fromHtml with FROM_HTML_MODE_LEGACY is
                    // used. On N and below, the older one-argument form parses the text.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                    } else Html.fromHtml(it)
                }
            }
            getString(R.string.privacy_policy) -> {
                getString(R.string.privacy_policy_text).let {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                    } else Html.fromHtml(it)
                }
            }
            else -> ""
        }
        binding.content.apply {
            this.text = content
            // Lets the TextView scroll its own text when it is longer than the view, without a
            // surrounding ScrollView.
            movementMethod = ScrollingMovementMethod()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_info, container, false)
        // Each required child view is looked up in turn; the first missing one is reported by name.
        var missingId = R.id.imgBack
        val imgBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgBack)
        if (imgBack != null) {
            missingId = R.id.tvInfo
            val content = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvInfo)
            if (content != null) {
                missingId = R.id.tvHeading
                val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvHeading)
                if (title != null) {
                    val root = view as ConstraintLayout
                    // tvInfo becomes content and tvHeading becomes title. Both are filled in
                    // setupViews.
                    binding = InfoBinding(root, imgBack, content, title)
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.setQuery("")
    }
}
