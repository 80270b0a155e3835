/*
 * Turns one callback type into the fill screen's click and result actions, with eight branches
 * chosen by the kind fixed at construction. Kinds 0 to 2 open the colour picker, save the image,
 * or scroll the colour list to its start. Kind 3 opens the exit dialog with a kind 7 handler as
 * its onDone, so the dialog's answer comes back through the else branch. Kinds 4 and 5 mirror each
 * other over colourView's bitmap stacks and point stacks. Kind 6 resets the screen to a white
 * fill. Only the else branch reads p0.
 */
package app.fill

import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import ads2.AdController
import com.norribex.coloringbook.R
import com.norribex.coloringbook.ui.activity.FillActivity
import app.dialogs.ResultDialogFragment
import app.editor.ColorPickerFragment
import utils.showFragment

class FillClickHandler(val activity: FillActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        val fillActivity = activity
        when (kind) {
            0 -> {
                fillActivity.binding.frameAdd.visibility = View.VISIBLE
                val frame = fillActivity.binding.frameAdd
                val layoutManager = fillActivity.binding.recyclerView.layoutManager
                // A layout manager that is not a LinearLayoutManager gives 0. An empty list gives
                // RecyclerView.NO_POSITION (-1), which is passed on unchanged as
                // SELECTED_POSITION.
                val position = (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
                val fragment = ColorPickerFragment()
                fragment.arguments = bundleOf("SELECTED_POSITION" to position)
                fillActivity.showFragment(frame, fragment, "PalettersFragment")
            }
            1 -> {
                val template = fillActivity.templateData
                // With templateData null the click does nothing at all, and hasChanges keeps its
                // value.
                if (template != null) {
                    // Saved from here, the result asks for the saved work (kind 7 saves on leaving).
                    fillActivity.hasChanges = false
                    val viewModel = fillActivity.fillViewModel
                    viewModel.saveTemplateImage(true, fillActivity.binding.colourView.bitmap, template)
                }
            }
            2 -> {
                fillActivity.binding.recyclerView.scrollToPosition(0)
            }
            3 -> {
                // The dialog gets a new kind 7 handler whose else branch casts its argument to
                // Boolean, so calling onDone with anything else throws ClassCastException.
                val onDone = FillClickHandler(fillActivity, 7)
                val exitDialog = ResultDialogFragment()
                exitDialog.onDone = onDone
                exitDialog.arguments = bundleOf("TYPE" to "DIALOG_EXIT")
                if (!exitDialog.isAdded && !exitDialog.isVisible) {
                    exitDialog.show(fillActivity.supportFragmentManager, "NativeDialog")
                }
            }
            4 -> {
                // Undo: keep the current bitmap for redo and show the previous one
                val imageView = fillActivity.binding.colourView
                val undoStack = imageView.undoStack
                // Example: undo holds [A, B] with B on top and C is shown. Afterwards redo holds a
                // copy of C, B is shown, and undo holds [A].
                run undo@{
                    if (undoStack == null) {
                        return@undo
                    }
                    run swap@{
                        try {
                            // A null top ends the whole undo through the outer label. An exception
                            // from any step in this try jumps to return@swap, which skips the
                            // point stacks, so they stay as they were.
                            if (undoStack.peek() == null) {
                                return@undo
                            }
                            val current = imageView.currentBitmap ?: return@undo
                            val redoStack = imageView.redoStack
                            if (redoStack != null) {
                                // The copy is made before currentBitmap is replaced, so redo keeps
                                // a separate mutable bitmap of what was on screen rather than the
                                // same object.
                                redoStack.push(current.copy(current.config, true))
                            }
                            if (!undoStack.empty()) {
                                imageView.currentBitmap = undoStack.pop()
                            }
                            imageView.setImageDrawable(BitmapDrawable(imageView.resources, imageView.currentBitmap))
                        } catch (e: Exception) {
                            return@swap
                        }
                        // One point entry moves to redoPoints only after the bitmap swap has
                        // finished, so bitmaps and points step back together. With redoPoints
                        // null, nothing is popped from historyPoints.
                        val historyPoints = imageView.historyPoints
                        try {
                            if (historyPoints != null && !historyPoints.empty()) {
                                val redoPoints = imageView.redoPoints
                                if (redoPoints != null) {
                                    redoPoints.push(historyPoints.pop())
                                }
                            }
                            undoStack.empty()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            5 -> {
                // Redo: keep the current bitmap for undo and show the next one
                val imageView = fillActivity.binding.colourView
                val redoStack = imageView.redoStack
                // Redo mirrors undo. Example: redo holds [C] and B is shown. Afterwards undo gets
                // a copy of B on top, C is shown, and one entry moves from redoPoints back to
                // historyPoints.
                run redo@{
                    if (redoStack == null) {
                        return@redo
                    }
                    run swap@{
                        try {
                            if (redoStack.peek() == null) {
                                return@redo
                            }
                            val current = imageView.currentBitmap ?: return@redo
                            val undoStack = imageView.undoStack
                            if (undoStack != null) {
                                undoStack.push(current.copy(current.config, true))
                            }
                            if (!redoStack.empty()) {
                                imageView.currentBitmap = redoStack.pop()
                            }
                            imageView.setImageDrawable(BitmapDrawable(imageView.resources, imageView.currentBitmap))
                        } catch (e: Exception) {
                            return@swap
                        }
                        // As in undo, this step runs only when the bitmap swap did not throw. A
                        // null historyPoints leaves redoPoints untouched.
                        val redoPoints = imageView.redoPoints
                        try {
                            if (redoPoints != null && !redoPoints.empty()) {
                                val historyPoints = imageView.historyPoints
                                if (historyPoints != null) {
                                    historyPoints.push(redoPoints.pop())
                                }
                            }
                            redoStack.empty()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            6 -> {
                fillActivity.binding.fillIcon.setImageResource(R.drawable.ic_fill)
                // "#FFFFFFFF" parses to opaque white. Because currentColor holds it,
                // FillColorChangeHandler then skips a pick of that same string.
                fillActivity.currentColor = "#FFFFFFFF"
                val model = com.norribex.coloringbook.photoview.ColourImageView.Model.FILL_COLOR
                val imageView = fillActivity.binding.colourView
                imageView.setModel(model)
                imageView.setColor(android.graphics.Color.parseColor(fillActivity.currentColor))
            }
            else -> {
                // Reached for kind 7. True marks changes and saves the image; false shows the back
                // interstitial with ActionCallback kind 1 as its callback.
                val booleanValue = p0 as Boolean
                // A null or non-Boolean p0 has already thrown at the cast. Setting hasChanges true
                // makes FillResultObserver kind 3 put GO_TO_SAVED false. With templateData null,
                // the flag is still set but nothing is saved.
                if (booleanValue) {
                    fillActivity.hasChanges = true
                    val template = fillActivity.templateData
                    if (template != null) {
                        val viewModel = fillActivity.fillViewModel
                        viewModel.saveTemplateImage(true, fillActivity.binding.colourView.bitmap, template)
                    }
                } else {
                    AdController.Companion.getInstance(fillActivity).showInterstitial(fillActivity, "inter_back", ActionCallback(fillActivity, 1))
                }
            }
        }
    }
}
