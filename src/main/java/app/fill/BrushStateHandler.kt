/*
 * Turns values from the brush screen's view-model flows into UI changes on a BrushActivity; each
 * collector creates one handler with a fixed kind, and every emitted value runs the matching
 * branch of emit. Pixel-array branches paint the emitted ARGB pixels onto a mutable copy of
 * activity.snapshot, then either show it or scale it to the drawing area. Mask lists also replace
 * activity.history, and save states end the screen with a result intent or show an error. Each
 * branch casts value with as, so a mismatched kind throws ClassCastException.
 */
package app.fill

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.BitmapMask
import com.norribex.coloringbook.data.model.ColorData
import com.norribex.coloringbook.data.model.SaveState
import com.norribex.coloringbook.data.model.TemplateData
import com.norribex.coloringbook.ui.activity.BrushActivity
import com.norribex.coloringbook.data.model.DataStateEmpty
import com.norribex.coloringbook.data.model.DataStateFailed
import com.norribex.coloringbook.data.model.DataStateIdle
import com.norribex.coloringbook.data.model.DataStateSaved
import app.dialogs.VideoDialog
import app.message.ShowMessageRunnable
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Applies values emitted by the brush screen's flows to [activity];
 * [kind] selects how each value is handled.
 */
class BrushStateHandler(
    val activity: BrushActivity,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val listHistory = value as List<ColorData>
                // Only the ten newest entries are shown: a list of 14 gives subList(4, 14), while
                // an empty list leaves the adapter as it is.
                if (listHistory.size >= 10) {
                    activity.colorAdapter?.setColors(listHistory.subList(listHistory.size - 10, listHistory.size))
                } else if (listHistory.isNotEmpty()) {
                    activity.colorAdapter?.setColors(listHistory)
                }
            }
            1 -> {
                val pixels = value as IntArray
                // Empty arrays and a null snapshot both leave the view unchanged.
                if (pixels.isNotEmpty()) {
                    activity.snapshot?.let { snap ->
                        val c = snap.copy(Bitmap.Config.ARGB_8888, true).apply {
                            // Stride and size come from the snapshot, so pixels needs at least
                            // width × height entries or setPixels throws; painting the copy leaves
                            // snapshot itself untouched.
                            setPixels(pixels, 0, snap.width, 0, 0, snap.width, snap.height)
                        }
                        activity.binding.imageView.setImageBitmap(c)
                    }
                }
            }
            2 -> {
                val pixels = value as IntArray
                if (pixels.isNotEmpty()) {
                    activity.snapshot?.let { snap ->
                        val c = snap.copy(Bitmap.Config.ARGB_8888, true).apply {
                            setPixels(pixels, 0, snap.width, 0, 0, snap.width, snap.height)
                        }
                        // Keeps the snapshot's aspect ratio at the drawing area's width using
                        // integer division: 1000×800 into a 500-wide area gives 500 × 800 / 1000 =
                        // 400. The area must already have a nonzero width, or createScaledBitmap
                        // throws.
                        val height = activity.binding.drawingArea.width * c.height / c.width
                        val scaled = Bitmap.createScaledBitmap(c, activity.binding.drawingArea.width, height, false)
                        activity.binding.drawingArea.isFirst = false
                        activity.binding.drawingArea.imageView = activity.binding.imageView
                        activity.binding.drawingArea.invalidate()
                        // loadMask receives both the scaled bitmap and the raw, unscaled pixels.
                        activity.binding.drawingArea.loadMask(scaled, pixels)
                    }
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val bitmapMaskList = value as List<BitmapMask>
                if (bitmapMaskList.isNotEmpty()) {
                    activity.binding.animationView.visibility = View.GONE
                    activity.binding.drawingArea.isFirst = false
                    activity.binding.drawingArea.imageView = activity.binding.imageView
                    activity.binding.drawingArea.invalidate()
                    // Each mask is rendered like a kind 2 array and paired with its colour; while
                    // snapshot is null, mapNotNull drops every entry and passes an empty list.
                    val maskList = bitmapMaskList.mapNotNullTo(ArrayList()) { v ->
                        activity.snapshot?.let { snap ->
                            val c = snap.copy(Bitmap.Config.ARGB_8888, true).apply {
                                setPixels(v.pixels, 0, snap.width, 0, 0, snap.width, snap.height)
                            }
                            val height = activity.binding.drawingArea.width * c.height / c.width
                            val scaled = Bitmap.createScaledBitmap(c, activity.binding.drawingArea.width, height, false)
                            Pair(scaled, v.color)
                        }
                    }
                    activity.binding.drawingArea.setBitmapMaskList(maskList)
                    // History is replaced, not appended to, so it mirrors the last emitted list.
                    activity.history.clear()
                    activity.history.addAll(bitmapMaskList)
                }
            }
            4 -> {
                val p = (value as Number).toInt()
                // A negative index leaves the add frame and the list position as they are.
                if (p >= 0) {
                    activity.binding.frameAdd.visibility = View.GONE
                    // Palette items start at the second colour table.
                    activity.binding.recyclerView.scrollToPosition(p + 1)
                }
            }
            5 -> {
                // Empty and idle states do nothing; only a finished save or a failure reacts.
                when (value as SaveState) {
                    is DataStateEmpty, is DataStateIdle -> {}
                    is DataStateSaved -> {
                        val intent = Intent()
                        // False when the save was asked for on leaving (the exit dialog).
                        intent.putExtra("GO_TO_SAVED", !activity.loadFinished)
                        // The extras point the caller to the work section and to the template's
                        // category and the saved file's path; each of the last two is null when
                        // its source isn't a TemplateData or a File.
                        intent.putExtra("GO_TO_WORK_TYPE", activity.getString(R.string.label_work))
                        intent.putExtra(
                            "GO_TO_WORK_CATEGORY",
                            (activity.intent.getParcelableExtra<Parcelable>("TEMPLATE_DATA") as? TemplateData)?.category
                        )
                        intent.putExtra(
                            "GO_TO_WORK_PATH",
                            ((value as DataStateSaved).data as? File)?.absolutePath
                        )
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                    is DataStateFailed -> {
                        val msg = activity.getString(R.string.message_fail_save_bitmap)
                        // The message is posted 200 ms later on the main looper instead of being
                        // shown at once.
                        Handler(Looper.getMainLooper()).postDelayed(
                            ShowMessageRunnable(activity.binding.root, msg, activity, 2),
                            200L
                        )
                        Log.e("BrushActivity", "save bitmap failed: ${(value as DataStateFailed).error}")
                    }
                }
            }
            else -> {
                // Only true opens the guide dialog, titled with the work label.
                if (value as Boolean) {
                    val title = activity.getString(R.string.label_work)
                    VideoDialog().apply {
                        arguments = bundleOf("TYPE" to title)
                    }.also { dialog ->
                        if (!dialog.isAdded && !dialog.isVisible) {
                            dialog.show(activity.supportFragmentManager, "GuideDialog")
                        }
                    }
                    val viewModel = activity.colorViewModel
                    // The shown flag is written on Dispatchers.IO, off the main thread.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.markGuideShown()
                    }
                }
            }
        }
    }
}
