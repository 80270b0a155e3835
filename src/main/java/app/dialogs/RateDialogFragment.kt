/*
 * Shows a cancelable rating dialog with a five-item SwatchAdapter list of ratings 1 to 5, a
 * feedback input that starts hidden, and one button handled by RateClickHandler. The current
 * rating and the typed comment live on the fragment; the handler reads them and reports them
 * through onRated. The binding is built in onCreateView and released in onDestroyView, so the
 * calls that assert it only work between those two.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import base.BaseDialogFragment
import app.coloring.adapter.SwatchAdapter
import app.databinding.RateDialogBinding
import androidx.viewbinding.ViewBindings
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.RateData
import extensions.setSafeClickListener

class RateDialogFragment : BaseDialogFragment() {
    var binding: RateDialogBinding? = null
    var adapter: SwatchAdapter? = null
    /**
     * Starts at 5 until a list item is picked.
     */
    var rating: Int = 5
    /**
     * Reads the input's current text on each access and gives an empty string once the binding is
     * gone.
     */
    val comment: String get() = binding?.editRate?.text?.toString() ?: ""

    var onRated: ((comment: String, rating: Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.rate_dialog, container, false)
        // id always holds the last looked-up resource, so the exception below names the first view
        // that was missing.
        var id = R.id.btnRate
        val btnRate = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (btnRate != null) {
            id = R.id.editRate
            val editRate = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
            if (editRate != null) {
                id = R.id.imgIcon
                val imgIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (imgIcon != null) {
                    id = R.id.rcvRating
                    val rcvRatting = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (rcvRatting != null) {
                        id = R.id.tvDescription
                        // The view found under tvDescription is kept in the binding as tvTitle.
                        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                        if (tvTitle != null) {
                            val root = view as ConstraintLayout
                            this.binding = RateDialogBinding(root, btnRate, editRate, imgIcon, rcvRatting, tvTitle)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val binding = this.binding!!
        // Detaching the adapter and clearing onRated drops the list's and the caller's references
        // before the binding is discarded.
        binding.rcvRatting.adapter = null
        this.onRated = null
        this.binding = null
    }

    override fun bindListeners() {
        val adapter = this.adapter
        if (adapter != null) {
            // Only hooked when populateViews has already created the adapter; otherwise picking an
            // item updates nothing.
            adapter.onColorSelected = RateClickHandler(
                this,
                0
            )
        }

        val binding = this.binding!!
        binding.btnRate.setSafeClickListener(
            RateClickHandler(this, 1)
        )
    }

    override fun populateViews() {
        trackScreen(93)
        val swatchAdapter = SwatchAdapter(1)
        val items = listOf(
            RateData(1),
            RateData(2),
            RateData(3),
            RateData(4),
            RateData(5)
        )
        // The items are replaced before the adapter is attached, so the list shows ratings 1 to 5
        // from its first layout.
        swatchAdapter.items.clear()
        swatchAdapter.items.addAll(items)
        swatchAdapter.notifyDataSetChanged()
        this.adapter = swatchAdapter
        val binding = this.binding!!
        binding.editRate.visibility = View.GONE
        binding.rcvRatting.adapter = this.adapter
    }
}
