/*
 * Shows a grid of colour tables built by AppUtils.buildColorTables, leaving out the first, lets
 * the user mark one and returns the choice through DialogButtonHandler. setupData builds the
 * PaletteAdapter and applies the SELECTED_POSITION argument, setupListeners routes palette clicks
 * to SelectionHandler and the back and done buttons to DialogButtonHandler, and setupViews
 * attaches the adapter to the list and scrolls to the incoming position. selectedPosition is the
 * shared state: a palette click writes it and the done handler reads it when posting to the view
 * model.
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
import app.binding.PageViewBinding
import app.coloring.adapter.PaletteAdapter
import app.lanlezo.ui.FloodFillViewModel
import app.common.AppUtils
import app.common.GridSpacing
import app.listener.ColorPickerListener
import extensions.setSafeClickListener
import androidx.viewbinding.ViewBindings
import com.norribex.coloringbook.R

class ColorPickerFragment : BaseFragment() {

    val viewModel: FloodFillViewModel by activityViewModels()
    /**
     * Null until setupData assigns it, so the adapter?. call in setupListeners does nothing before
     * then.
     */
    private var adapter: PaletteAdapter? = null
    private lateinit var binding: PageViewBinding

    /**
     * A palette index, not the page number passed in: a SELECTED_POSITION of 3 is stored here as
     * 2.
     */
    var selectedPosition = 0
    /**
     * Set from the host activity in onCreate. It is null when the activity does not implement
     * ColorPickerListener, and calls on it go through ?. so they are then skipped.
     */
    var listener: ColorPickerListener? = null

    override fun setupData() {
        adapter = PaletteAdapter(1).apply {
            context?.let { context ->
                val colors = AppUtils.buildColorTables(context)
                // The first color table is left out of the palette.
                if (colors.size >= 2) {
                    items.apply {
                        clear()
                        addAll(colors.subList(1, colors.size))
                    }
                    // Redraws the whole list after the bulk replacement. With fewer than two
                    // tables, items is left unchanged and this is not called.
                    notifyDataSetChanged()
                }

                arguments?.let { bundle ->
                    // The opener passes a page of its colour list, where the palette's first table is page 1.
                    val position = bundle.getInt("SELECTED_POSITION") - 1
                    // Qualified with the fragment because inside apply an unqualified
                    // selectedPosition binds first to the adapter's own member, if it has one.
                    this@ColorPickerFragment.selectedPosition = position
                    notifyItemChanged(selectedPosition)
                    selectedPosition = position
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun setupListeners() {
        // Type 0 makes the handler store the tapped index in selectedPosition. Nothing is posted
        // until the done button is pressed.
        adapter?.onItemClick = SelectionHandler(this, 0)
        (binding.imgBack as AppCompatImageView).setSafeClickListener(DialogButtonHandler(this, 0))
        (binding.imgDone as AppCompatImageView).setSafeClickListener(DialogButtonHandler(this, 1))
    }

    override fun setupViews() {
        (binding.colorList as RecyclerView).apply {
            adapter = this@ColorPickerFragment.adapter
            GridSpacing.applyGridSpacing(
                this,
                resources.getDimensionPixelOffset(R.dimen.spaceMedium),
                resources.getDimensionPixelOffset(R.dimen.spaceQuadruple),
            )
            // This reads the same SELECTED_POSITION argument as setupData, one less for the palette.
            arguments?.let { bundle ->
                scrollToPosition(bundle.getInt("SELECTED_POSITION") - 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listener = activity as? ColorPickerListener

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_color_picker, container, false)
        // Each required child view is looked up in turn; the first missing one is reported by name.
        var missingId = R.id.imgBack
        val imgBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgBack)
        if (imgBack != null) {
            missingId = R.id.imgDone
            val imgDone = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgDone)
            if (imgDone != null) {
                missingId = R.id.rcvColor
                val colorList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvColor)
                if (colorList != null) {
                    missingId = R.id.tvHeading
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvHeading) != null) {
                        val root = view as ConstraintLayout
                        // tvHeading is only checked for presence. It is not kept in the binding.
                        binding = PageViewBinding(root, imgBack, imgDone, colorList, 7)
                        return root
                    }
                }
            }
        }
        // Reached when any lookup above returns null. getResourceName turns the failing id into a
        // readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (binding.colorList as RecyclerView).adapter = null
        listener = null
    }
}
