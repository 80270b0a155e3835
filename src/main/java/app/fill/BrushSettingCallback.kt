/*
 * Handles brush panel events for a BrushActivity, with kind choosing the event: 0 takes a colour
 * hex string, any other kind a Float slider value. A colour switches the eraser button back to the
 * brush icon, paints the gradient bar in that colour and calls applyBrushSettings; a slider value
 * sets the stroke width.
 */
package app.fill

import android.graphics.Color
import com.norribex.coloringbook.R
import com.norribex.coloringbook.ui.activity.BrushActivity
import kotlin.math.roundToInt

class BrushSettingCallback(
    val activity: BrushActivity,
    val kind: Int,
) : (Any, Int) -> Unit {

    override fun invoke(value: Any, gradient: Int) {
        when (kind) {
            0 -> {
                val colorHex = value as String
                activity.colorHex = colorHex
                activity.binding.imgEraser.setImageResource(R.drawable.ic_brush)
                activity.binding.gradientSeekBar.run {
                    // Both gradient stops get the same colour, so the bar shows a solid fill;
                    // parseColor throws IllegalArgumentException on an unparsable string.
                    val color = Color.parseColor(colorHex)
                    colors[0] = color
                    colors[1] = color
                    gradientDrawable.setColors(colors)
                    refresh()
                }
                activity.applyBrushSettings()
            }
            else -> {
                val progress = value as Float
                // Example: progress 0.5 gives 15, and 0.52 gives 15.6, which rounds to 16.
                activity.drawingStroke = (progress * 30).roundToInt()
                this.activity.binding.tvStrokeSize.text = this.activity.drawingStroke.toString()
                // firstLaunch decides whether the new width goes to the drawing stroke or to the
                // eraser stroke.
                if (activity.firstLaunch) {
                    activity.binding.drawingArea.drawingStroke = activity.drawingStroke
                } else {
                    activity.binding.drawingArea.eraserStroke = activity.drawingStroke
                }
            }
        }
    }
}
