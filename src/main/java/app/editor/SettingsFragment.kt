/*
 * Builds the settings screen: a fixed list of six SettingData rows shown in a grid through
 * ThumbnailListAdapter mode 0. Row clicks go to SettingsClickListener mode 0, and a tap on the
 * thumbnail image goes to mode 1. onCreateView checks the layout and fills the binding. initialize
 * fills the adapter and attaches it to the grid through that binding, so onCreateView must run
 * first. bindListeners needs initialize to have set the adapter, or the item listener is skipped
 * by the safe call. Both view models are activity-scoped and reached by SettingsClickListener
 * through this fragment.
 */
package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.coloring.adapter.ThumbnailListAdapter
import app.lanlezo.ui.PurchaseManager
import app.lanlezo.ui.ColoringLoader
import app.common.GridSpacing
import app.databinding.SettingsBinding
import extensions.setSafeClickListener
import androidx.viewbinding.ViewBindings
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.SettingData

class SettingsFragment : BaseFragment() {
    /**
     * SettingsClickListener reads both properties directly, so their names and types are part of
     * its contract.
     */
    val purchaseViewModel: PurchaseManager by activityViewModels()
    val viewModel: ColoringLoader by activityViewModels()
    var adapter: ThumbnailListAdapter? = null
    var binding: SettingsBinding? = null

    override fun initialize() {
        val settingsAdapter = ThumbnailListAdapter(0)
        // Each row's name is also the key SettingsClickListener matches on, so changing a string
        // resource changes both the label and the routing.
        val settingList = listOf(
            SettingData(R.drawable.ic_full_screen, getString(R.string.premium_title)),
            SettingData(R.drawable.ic_future_maintenance, getString(R.string.theme_daylight)),
            SettingData(R.drawable.ic_description, getString(R.string.rate_app)),
            SettingData(R.drawable.ic_star, getString(R.string.msg_policy)),
            SettingData(R.drawable.ic_feedback, getString(R.string.contact_title)),
            SettingData(R.drawable.ic_delete, getString(R.string.share_this_app))
        )
        // Clearing first means a second initialize call replaces the six rows instead of appending
        // six more.
        settingsAdapter.items.clear()
        settingsAdapter.items.addAll(settingList)
        // The whole list changed, so the full-refresh notification is used.
        settingsAdapter.notifyDataSetChanged()
        this.adapter = settingsAdapter
        binding!!.recyclerView.apply {
            this.adapter = this@SettingsFragment.adapter
            // The two spacing values differ: 8sdp first and 4sdp second, unlike the equal 4sdp
            // used on the category detail screen.
            GridSpacing.applyGridSpacing(
                this,
                this.resources.getDimensionPixelSize(R.dimen._8sdp),
                this.resources.getDimensionPixelSize(R.dimen._4sdp)
            )
        }
    }

    override fun bindListeners() {
        adapter?.itemClickListener = SettingsClickListener(this, 0)
        // This click always leads to the premium purchase flow, whatever is shown in the image.
        binding!!.imgThumb.setSafeClickListener(SettingsClickListener(this, 1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        // Each required view is looked up in turn; the first missing id is reported.
        var missingId = R.id.imgThumb
        val imgThumb = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgThumb)
        if (imgThumb != null) {
            missingId = R.id.rcvSetting
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvSetting)
            if (recyclerView != null) {
                missingId = R.id.tvHeading
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvHeading) != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    val root = view as ConstraintLayout
                    // Only imgThumb and the RecyclerView are stored. tvHeading only has to exist.
                    val settingsBinding = SettingsBinding()
                    settingsBinding.imgThumb = imgThumb
                    settingsBinding.recyclerView = recyclerView
                    this.binding = settingsBinding
                    return root
                }
            }
        }
        // Reports the first id in the check order imgThumb, rcvSetting, tvHeading that was not
        // found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching lets the destroyed RecyclerView release the adapter, which stays in the
        // fragment's field.
        binding!!.recyclerView.adapter = null
    }
}
