/*
 * Dispatches the brush screen's actions by caseId, with one handler instance per action, working
 * on the activity's binding and drawing area. Case 0 opens the exit dialog and wires its result to
 * a new case 1 handler, which either saves or shows the back interstitial. Undo and redo move the
 * last path and its paint together between the drawn lists and the undo lists, so both stacks stay
 * in step. Both act only when the activity has no unsaved drawing.
 */
package app.fill

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialogs.ResultDialogFragment
import app.editor.ColorPickerFragment
import ads2.AdController
import com.norribex.coloringbook.R
import com.norribex.coloringbook.ui.activity.BrushActivity
import utils.showFragment

class BrushClickHandler (
    private val activity: BrushActivity,
    private val caseId: Int
) : (Any?) -> Unit {
    /**
     * Only case 1 reads arg, and there it must be a Boolean; null or any other type makes the cast
     * throw.
     */
    override fun invoke(arg: Any?) {
        when (caseId) {
            0 -> {
                val dialog = ResultDialogFragment().apply {
                    // The dialog's result comes back as the Boolean arg of case 1.
                    onDone = BrushClickHandler(this@BrushClickHandler.activity, 1)
                    arguments = bundleOf(Pair("TYPE", "DIALOG_EXIT"))
                }
                if (!dialog.isAdded && !dialog.isVisible()) {
                    dialog.show(activity.supportFragmentManager, "NativeDialog")
                }
            }

            1 -> {
                if (arg as Boolean) {
                    activity.loadFinished = true
                    activity.saveSnapshot()
                } else {
                    AdController.getInstance(activity).showInterstitial(activity, "inter_back", ActionCallback(activity, 0))
                }
            }

            2 -> {
                val binding = activity.binding
                binding.frameAdd.setVisibility(View.VISIBLE)
                val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager
                // Falls back to 0 only when the layout manager is missing or not linear; with no
                // visible rows the call itself returns -1.
                val first = layoutManager?.findFirstVisibleItemPosition() ?: 0
                val fragment = ColorPickerFragment().apply {
                    val pairArr = arrayOf(Pair("SELECTED_POSITION", first))
                    arguments = bundleOf(*pairArr)
                }
                activity.showFragment(binding.frameAdd, fragment, "PalettersFragment")
            }

            3 -> {
                val binding = activity.binding
                binding.recyclerView.scrollToPosition(0)
            }

            4 -> {
                activity.saveSnapshot()
            }

            5 -> {
                val binding = activity.binding
                activity.warningShown = true
                // warningShown is set either way; zoom turns on only when there is no unsaved
                // drawing, and turns off otherwise.
                if (!activity.hasUnsavedDrawing()) {
                    binding.imgZoom.setImageResource(R.drawable.ic_zoom_outline)
                    binding.drawingArea.zoomMode = true
                    binding.drawingArea.imageView = binding.imageView
                    binding.drawingArea.invalidate()
                    binding.drawingArea.zoomEnabledStart = true
                    return
                }
                binding.imgZoom.setImageResource(R.drawable.ic_zoom)
                binding.drawingArea.zoomMode = false
                binding.drawingArea.imageView = binding.imageView
                binding.drawingArea.invalidate()
            }

            6 -> {
                val binding = activity.binding
                if (!activity.hasUnsavedDrawing()) {
                    val pathCount = binding.drawingArea.paths.size
                    val drawingArea = binding.drawingArea
                    // Paths and paints are popped as a pair, so the newest stroke and its paint
                    // land on top of the undo lists.
                    if (pathCount > 0) {
                        val removedPath = drawingArea.paths.removeLastOrNull()
                        removedPath?.let {
                            drawingArea.undoPaths.add(it)
                        }
                        val removedPaint = drawingArea.paints.removeLastOrNull()
                        removedPaint?.let {
                            drawingArea.undoPaints.add(it)
                        }
                        drawingArea.invalidate()
                    }
                }
            }

            7 -> {
                val binding = activity.binding
                if (!activity.hasUnsavedDrawing()) {
                    val drawingArea = binding.drawingArea
                    if (drawingArea.undoPaths.size > 0) {
                        // Restores the last undone stroke with its paint, the reverse of case 6.
                        drawingArea.paths.add(drawingArea.undoPaths.removeLast())
                        drawingArea.paints.add(drawingArea.undoPaints.removeLast())
                        drawingArea.invalidate()
                    }
                }
            }

            else -> {
                // Any other caseId switches the drawing area to eraser mode and clears
                // firstLaunch.
                val binding = activity.binding
                activity.firstLaunch = false
                binding.imgEraser.setImageResource(R.drawable.editor_options_eraser)
                binding.drawingArea.eraserMode = true
            }
        }
    }
}
