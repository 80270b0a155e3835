/*
 * Applies values from the fill screen's flows to the activity, with the kind fixed at construction
 * saying what p0 holds. Kind 0 gets a ColorData list, 1 an IntArray of pixels, 2 a Number
 * position, 3 a SaveState, and any other kind a Boolean. firstFlowCollector and
 * secondFlowCollector use kinds 0 and 1. A value of the wrong type throws ClassCastException at
 * the cast. Kind 3 closes the activity with a result once a save succeeds.
 */
package app.fill

import android.content.Intent
import android.graphics.Bitmap
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.norribex.coloringbook.R
import com.norribex.coloringbook.ui.activity.FillActivity
import com.norribex.coloringbook.data.model.DataStateEmpty
import com.norribex.coloringbook.data.model.DataStateFailed
import com.norribex.coloringbook.data.model.DataStateIdle
import com.norribex.coloringbook.data.model.DataStateSaved
import app.dialogs.VideoDialog
import app.message.ShowMessageRunnable
import com.norribex.coloringbook.data.model.ColorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import viewmodel.GuideShownJob
import java.io.File

class FillResultObserver(val activity: FillActivity, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(p0: Any?) {
        val fillActivity = activity
        when (kind) {
            0 -> {
                val list = p0 as List<ColorData>
                // Show at most the 10 most recent colors
                if (list.size >= 10) {
                    val adapter = fillActivity.colorAdapter
                    adapter?.setColors(list.subList(list.size - 10, list.size))
                } else if (list.isNotEmpty()) {
                    val adapter = fillActivity.colorAdapter
                    adapter?.setColors(list)
                }
            }
            1 -> {
                val ints = p0 as IntArray
                // An empty array is skipped. Otherwise the array must hold at least width × height
                // values, since setPixels reads rows with stride source.width and throws if the
                // array is too short.
                if (ints.isNotEmpty()) {
                    val source = fillActivity.bitmap
                    if (source != null) {
                        // setPixels needs a mutable bitmap, so the pixels go into a mutable
                        // ARGB_8888 copy and fillActivity.bitmap itself is left unchanged.
                        val bitmap = source.copy(Bitmap.Config.ARGB_8888, true)
                        bitmap.setPixels(ints, 0, source.width, 0, 0, source.width, source.height)
                        fillActivity.binding.colourView.setImageBitmap(bitmap)
                        val imageView = fillActivity.binding.colourView
                        com.norribex.coloringbook.photoview.ImageZoomAttacher(imageView, bitmap)
                        fillActivity.binding.colourView.setPixels(ints)
                    }
                }
            }
            2 -> {
                val intValue = (p0 as Number).toInt()
                // Negative values such as -1 are ignored. Position p scrolls to p + 1 (4 scrolls
                // to 5) and hides frameAdd, which FillClickHandler kind 0 makes visible.
                if (intValue >= 0) {
                    fillActivity.binding.frameAdd.visibility = View.GONE
                    fillActivity.binding.recyclerView.smoothScrollToPosition(intValue + 1)
                }
            }
            3 -> {
                val state = p0 as com.norribex.coloringbook.data.model.SaveState
                android.util.Log.d("FillActivity", "observeBitmapSave: " + state)
                // A failed save shows its message 200 ms later on the main looper and leaves the
                // activity open.
                if (state is DataStateFailed) {
                    val root = fillActivity.binding.root
                    val message = fillActivity.getString(R.string.message_fail_save_bitmap)
                    val handler = android.os.Handler(android.os.Looper.getMainLooper())
                    handler.postDelayed(ShowMessageRunnable(root, message, fillActivity, 2), 200L)
                    android.util.Log.e("FillActivity", "save bitmap failed: " + state.error)
                } else if (state != DataStateIdle && state != DataStateEmpty) {
                    if (state !is DataStateSaved) throw NoWhenBranchMatchedException()
                    val intent = Intent()
                    // hasChanges is set false by FillClickHandler on a direct save and true on a
                    // save from the exit dialog, so only the direct save yields GO_TO_SAVED true.
                    intent.putExtra("GO_TO_SAVED", !fillActivity.hasChanges)
                    intent.putExtra("GO_TO_WORK_TYPE", fillActivity.getString(R.string.paint_photo))
                    val launchIntent = fillActivity.intent
                    val parcelableExtra = launchIntent.getParcelableExtra<Parcelable>("TEMPLATE_DATA")
                    // Category is null when TEMPLATE_DATA is missing or is not TemplateData. The
                    // path is null when the saved data is not a File.
                    val data = parcelableExtra as? com.norribex.coloringbook.data.model.TemplateData
                    intent.putExtra("GO_TO_WORK_CATEGORY", data?.category)
                    val saved = state.data
                    val file = saved as? File
                    intent.putExtra("GO_TO_WORK_PATH", file?.absolutePath)
                    // -1 is Activity.RESULT_OK. finish follows so the caller receives these
                    // extras.
                    fillActivity.setResult(-1, intent)
                    fillActivity.finish()
                }
            }
            else -> {
                val booleanValue = p0 as Boolean
                // False does nothing. True shows the guide dialog and launches GuideShownJob on
                // Dispatchers.IO in the view model's own scope, so the job is not tied to this
                // collector.
                if (booleanValue) {
                    val type = fillActivity.getString(R.string.paint_photo)
                    val guideDialog = VideoDialog()
                    guideDialog.arguments = bundleOf("TYPE" to type)
                    if (!guideDialog.isAdded && !guideDialog.isVisible) {
                        guideDialog.show(fillActivity.supportFragmentManager, "GuideDialog")
                    }
                    val viewModel = fillActivity.paintViewModel.value
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = GuideShownJob(viewModel, null))
                }
            }
        }
    }
}
