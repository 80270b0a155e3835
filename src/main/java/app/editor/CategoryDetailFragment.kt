/*
 * Shows the detail screen for one category. It reads a CategoryConfig from the "CATEGORY" argument
 * and hands it to the shared category view model, then draws the image file named by the "PATH"
 * argument above a thumbnail grid. The view model properties are activity-scoped, so other
 * fragments in the same activity see the same instances. Clicks on the grid and on the done, share
 * and download controls go to TemplateSelectHandler and CategoryDetailClickHandler, each picked by
 * an int mode. Three view-model flows are collected for as long as the view exists. A success
 * dialog is shown each time setupViews runs.
 */
package app.editor

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.coloring.adapter.ThumbnailListAdapter
import app.lanlezo.ui.ColorFileViewModel
import app.lanlezo.ui.ColoringLoader
import app.lanlezo.ui.FloodFillViewModel
import app.lanlezo.ui.PurchaseManager
import app.common.CategoryDetailBinding
import app.common.GridSpacing
import app.dialogs.ResultDialogFragment
import extensions.setSafeClickListener
import app.fill.ActivityResultHandler
import androidx.core.os.bundleOf
import com.squareup.picasso.Picasso
import androidx.viewbinding.ViewBindings
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.CategoryConfig
import kotlinx.coroutines.launch

class CategoryDetailFragment : BaseFragment() {
    /**
     * Set only by onCreateView after every required view is found. The later binding!! uses assume
     * onCreateView has already run.
     */
    var binding: CategoryDetailBinding? = null
    /**
     * Built in initialize with mode 1, attached to the grid in setupViews, and detached again in
     * onDestroyView.
     */
    var adapter: ThumbnailListAdapter? = null
    var timestamp: Long = 0
    /**
     * activityViewModels ties each of these to the hosting activity, so they outlive this
     * fragment's view.
     */
    val categoryViewModel: ColorFileViewModel by activityViewModels()
    val templateViewModel: FloodFillViewModel by activityViewModels()
    val purchaseViewModel: PurchaseManager by activityViewModels()
    /** Kept as the Lazy itself: ActionCallback reads it as settingsViewModel.value. */
    val settingsViewModel = activityViewModels<ColoringLoader>()
    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * created. The permission result, a Boolean, goes to ActivityResultHandler in mode 2.
     */
    val activityLauncher = this.registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultHandler(this, 2))

    override fun initialize() {
        val itemBundle = this.arguments
        if (itemBundle != null) {
            // On API 33 and up the typed getParcelable is used. Older versions fetch an untyped
            // Parcelable and safe-cast it. A missing or wrongly typed value gives null, so
            // loadCategory is skipped.
            val config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) itemBundle.getParcelable("CATEGORY", CategoryConfig::class.java) else itemBundle.getParcelable<Parcelable>("CATEGORY") as? CategoryConfig
            config?.let {
                categoryViewModel.loadCategory(it)
            }
        }
        adapter = ThumbnailListAdapter(1)
        this.viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle starts the collectors each time the view lifecycle reaches
            // CREATED. It cancels them when the lifecycle drops below that, so nothing collects
            // after the view is destroyed.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collect suspends until its flow ends, so each collection needs its own coroutine
                // to run alongside the others.
                launch { observeFlowSuspend() }
                launch { observeDownloadFlow() }
                launch { observeState() }
            }
        }
    }

    override fun bindListeners() {
        // Item clicks use mode 0. The done, share and download controls use
        // CategoryDetailClickHandler modes 0, 1 and 2; mode 3 is kept for the dialog's done action
        // in setupViews.
        adapter?.itemClickListener = TemplateSelectHandler(this, 0)
        binding!!.viewDone.setSafeClickListener(CategoryDetailClickHandler(this, 0))
        binding!!.layoutShare.setSafeClickListener(CategoryDetailClickHandler(this, 1))
        binding!!.layoutDownload.setSafeClickListener(CategoryDetailClickHandler(this, 2))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_category_detail, container, false)
        // Each required view is looked up in turn; the first missing id is reported.
        var missingId = R.id.btnDone
        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btnDone) != null) {
            missingId = R.id.imgDownloadIcon
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgDownloadIcon) != null) {
                missingId = R.id.imgShareIcon
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgShareIcon) != null) {
                    missingId = R.id.imgThumb
                    val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgThumb)
                    if (imageView != null) {
                        missingId = R.id.layoutDownload
                        val layoutDownload = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutDownload)
                        if (layoutDownload != null) {
                            missingId = R.id.layoutShare
                            val layoutShare = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutShare)
                            if (layoutShare != null) {
                                missingId = R.id.rcvTemplate
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvTemplate)
                                if (recyclerView != null) {
                                    missingId = R.id.tvDownload
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDownload) != null) {
                                        missingId = R.id.tvNote
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvNote) != null) {
                                            missingId = R.id.tvShare
                                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvShare) != null) {
                                                missingId = R.id.tvHeading
                                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvHeading) != null) {
                                                    missingId = R.id.viewDone
                                                    val viewDone = ViewBindings.findChildViewById<View>(view, R.id.viewDone)
                                                    if (viewDone != null) {
                                                        // The layout's root must be a NestedScrollView, or
                                                        // this cast throws ClassCastException.
                                                        val root = view as NestedScrollView
                                                        // Only six of the ten checked views are kept. The
                                                        // four text views and the two icons only have to
                                                        // exist.
                                                        this.binding = CategoryDetailBinding(root, imageView, layoutDownload, layoutShare, recyclerView, viewDone)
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
        }
        // getResourceName turns the first missing id into its resource name for the message, for
        // example the name of rcvTemplate if the grid is absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun setupViews() {
        // The dialog cannot be dismissed by back or outside taps. It is left through its own done
        // action, which runs CategoryDetailClickHandler mode 3.
        val dlg: ResultDialogFragment = ResultDialogFragment().apply {
            this.onDone = CategoryDetailClickHandler(this@CategoryDetailFragment, 3)
            this.arguments = bundleOf(Pair("TYPE", "DIALOG_SUCCESS"))
            this.isCancelable = false
        }
        if (!dlg.isAdded || !dlg.isVisible) {
            dlg.show(this.childFragmentManager, "DIALOG_SUCCESS")
        }

        Picasso.get().load("file:///" + this.arguments?.getString("PATH")).into(binding!!.imageView, null)
        binding!!.recyclerView.apply {
            this.adapter = this@CategoryDetailFragment.adapter
            // Both spacing values are 4sdp, so gaps are equal in both directions.
            GridSpacing.applyGridSpacing(
                this,
                this.resources.getDimensionPixelSize(R.dimen._4sdp),
                this.resources.getDimensionPixelSize(R.dimen._4sdp)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base cleanup. Because templateViewModel is activity-scoped, this call
        // reaches state that outlives this view.
        templateViewModel.loadImageFromPath("")
        // The adapter field outlives the view, so detaching it stops the destroyed RecyclerView
        // from staying attached to it.
        binding!!.recyclerView.adapter = null
    }
}
