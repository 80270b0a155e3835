/*
 * Collects values from several category flows into a CategoryDetailFragment, and kind, fixed at
 * construction, chooses how each value is read. Kind 0 takes template states and passes a loaded
 * item list to the adapter only for the fragment's own category. Kind 1 takes save states and
 * shows an error message or a result dialog. Any other kind stores the value as the fragment's
 * timestamp. Each branch casts without checking, so a value of another type throws
 * ClassCastException.
 */
package app.editor

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.CategoryConfig
import com.norribex.coloringbook.data.model.SaveState
import com.norribex.coloringbook.data.model.DataStateEmpty
import com.norribex.coloringbook.data.model.DataStateFailed
import com.norribex.coloringbook.data.model.DataStateIdle
import com.norribex.coloringbook.data.model.DataStateSaved
import com.norribex.coloringbook.data.model.Empty
import com.norribex.coloringbook.data.model.IdleState
import com.norribex.coloringbook.data.model.LoadedState
import com.norribex.coloringbook.data.model.TemplateState
import kotlinx.coroutines.flow.FlowCollector
import app.dialogs.ResultDialogFragment
import app.message.showMessage

class StateObserver(
    private val fragment: CategoryDetailFragment,
    val kind: Int
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                with(fragment) {
                    when (val s = value as TemplateState) {
                        IdleState, Empty -> Unit
                        is LoadedState -> {
                            // API 33 and up use the typed getParcelable; older versions cast the
                            // untyped result, so a wrong type gives a null config.
                            val config = arguments?.let { args ->
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    args.getParcelable("CATEGORY", CategoryConfig::class.java)
                                } else {
                                    args.getParcelable<Parcelable>("CATEGORY") as? CategoryConfig
                                }
                            }
                            // Loads for other categories are ignored: a pair of ("Animals", items)
                            // reaches the adapter only when the CATEGORY name is also "Animals".
                            if (s.pair.first == config?.name) {
                                adapter?.setItems(s.pair.second)
                            }
                        }
                    }
                }

            }

            1 -> {
                with(fragment) {
                    when (val s = value as SaveState) {
                        is DataStateFailed -> {
                            // With no activity nothing is shown or logged; otherwise binding!!
                            // below throws if the view is already gone.
                            activity?.let { act ->
                                val root: NestedScrollView = binding!!.root
                                val message = getString(R.string.error)
                                // The message is shown 200 ms later on the main thread, using the
                                // root and activity captured above.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    showMessage(root, message, act)
                                }, 200L)
                                Log.e("SavedFragment", "download failed: ${s.error}")
                            }

                        }

                        DataStateIdle, DataStateEmpty -> Unit
                        is DataStateSaved -> {
                            // A new dialog is built for each saved state, so it is never already
                            // added, and each DataStateSaved shows a new dialog.
                            ResultDialogFragment().apply {
                                onDone = CategoryDetailClickHandler(fragment, 4)
                                arguments =
                                    bundleOf("TYPE" to "DIALOG_DOWNLOAD")
                            }.let {
                                if (!it.isAdded || !it.isVisible) {
                                    it.show(
                                        childFragmentManager,
                                        "DIALOG_DOWNLOAD"
                                    )
                                }

                            }
                        }
                    }
                }
            }

            else -> {
                // toLong drops any fraction, so 3.9 is stored as 3.
                fragment.timestamp = (value as Number).toLong()
            }
        }
    }
}
