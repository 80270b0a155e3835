/*
 * Applies values from the work page's flows to its views, and kind decides how each value is read.
 * Kinds 0 and 1 take lists and hand them to updateList. Kind 2 handles save results for the
 * selected template, and kind 3 puts a newly made template into the matching tab. Any other kind
 * handles download results by opening a single download dialog. Every branch casts the value
 * without a check, so each collector must be paired with a flow of the matching type.
 */
package app.editor

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import app.lanlezo.ui.FloodFillViewModel
import app.dialogs.ResultDialogFragment
import app.fill.DispatchingClickCallback
import app.message.ShowMessageRunnable
import com.norribex.coloringbook.data.model.DataStateEmpty
import com.norribex.coloringbook.data.model.DataStateFailed
import com.norribex.coloringbook.data.model.DataStateIdle
import com.norribex.coloringbook.data.model.DataStateSaved
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.SaveState
import com.norribex.coloringbook.data.model.TemplateData
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class WorkStateCollector(
    private val fragment: WorkFragment,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val list = value as List<*>
                WorkFragment.updateList(fragment, list)
            }
            // Kinds 0 and 1 act alike; they differ only in which flow loadWorkTypes pairs them
            // with.
            1 -> {
                val list = value as List<*>
                WorkFragment.updateList(fragment, list)
            }
            2 -> {
                val state = value as SaveState
                when (state) {
                    is DataStateFailed -> {
                        fragment.activity?.let {
                            // The message is posted 200 ms later on the main looper, and only
                            // while the fragment has an activity; without one the error is not
                            // logged either.
                            Handler(Looper.getMainLooper()).postDelayed(
                                ShowMessageRunnable(
                                    fragment.binding!!.root,
                                    fragment.getString(R.string.there_is_an_error_please_try_again),
                                    it,
                                    2
                                ), 200
                            )
                            Log.e("WorkFragment", "handler error: ${state.error}")
                        }
                    }
                    // Idle and empty states leave the page untouched.
                    DataStateIdle, DataStateEmpty -> Unit
                    is DataStateSaved -> {
                        // Only a File payload is handled, and only by the page whose work it
                        // sits beside (a copy is written next to its work). Any other is ignored.
                        val file = state.data as? File
                        if (file != null && fragment.selectedTemplate?.urlLocal?.substringBeforeLast('/') == "file://${file.parent}") {
                            fragment.selectedTemplate?.urlLocal = "file://${file.absolutePath}"
                            fragment.selectedTemplate?.let { model ->
                                fragment.adapter?.let { adapter ->
                                    val items = adapter.items
                                    // Inserts the same object whose path was just rewritten;
                                    // changedPosition must lie in 0..items.size, or add throws.
                                    items.add(fragment.changedPosition, model)
                                    adapter.notifyItemInserted(fragment.changedPosition)
                                    // Rebinds from the insertion point to the end so the rows
                                    // after it refresh too.
                                    adapter.notifyItemRangeChanged(fragment.changedPosition, items.size)
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                // first: the new template, second: the tab type it belongs to
                val pair = value as Pair<*, *>?
                if (pair != null) {
                    Log.d("WorkFragment", "observeWorkNew: $pair")
                    // Only the tab whose TYPE argument equals the pair's second value reacts;
                    // other tabs ignore the value.
                    if (pair.second == fragment.arguments?.getString("TYPE")) {
                        fragment.binding!!.layoutEmpty.visibility = View.GONE
                        fragment.binding!!.rcvWork.visibility = View.VISIBLE
                        val adapter = fragment.adapter
                        if (adapter != null) {
                            val data: TemplateData = pair.first as TemplateData
                            val items = adapter.items
                            var inserted = false
                            var i = 0
                            val len = items.size
                            // Looks for an item with the same urlLocal; a match is redrawn instead
                            // of being added again, and a non-TemplateData item makes the cast
                            // throw.
                            while (i < len) {
                                if ((items[i] as TemplateData).urlLocal == data.urlLocal) {
                                    adapter.notifyItemChanged(i)
                                    adapter.notifyItemRangeChanged(i, items.size)
                                    inserted = true
                                    break
                                }
                                i++
                            }
                            if (!inserted) {
                                // New templates go first, which is why the grid then scrolls to
                                // position 0.
                                items.add(0, data)
                                adapter.notifyItemInserted(0)
                                adapter.notifyItemRangeChanged(0, items.size)
                            }
                        }
                        fragment.binding!!.rcvWork.scrollToPosition(0)
                        fragment.getWorkViewModel().importFile("", "", "")
                    }
                }
            }
            else -> {
                val state = value as SaveState
                when (state) {
                    is DataStateFailed -> {
                        fragment.activity?.let {
                            Handler(Looper.getMainLooper()).postDelayed(
                                ShowMessageRunnable(
                                    fragment.binding!!.root,
                                    fragment.getString(R.string.there_is_an_error_please_try_again),
                                    it,
                                    2
                                ), 200
                            )
                            fragment.downloadViewModel.value.loadImageFromPath("")
                            Log.e("SavedFragment", "download failed: ${state.error}")
                        }
                    }
                    DataStateIdle, DataStateEmpty -> Unit
                    is DataStateSaved -> {
                        // The dialog carries TYPE DIALOG_DOWNLOAD and sends its done action to
                        // DispatchingClickCallback with kind 5.
                        ResultDialogFragment().also {
                            it.onDone = DispatchingClickCallback(fragment, 5)
                            it.arguments = bundleOf(
                                Pair("TYPE", "DIALOG_DOWNLOAD")
                            )
                        }.apply {
                            // show is skipped while a download dialog is already shown.
                            if (fragment.childFragmentManager.findFragmentByTag("DIALOG_DOWNLOAD") == null) this.show(fragment.childFragmentManager, "DIALOG_DOWNLOAD")
                        }.also {
                            it.isCancelable = false
                        }
                    }
                }
            }
        }
    }
}
