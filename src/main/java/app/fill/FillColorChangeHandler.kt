/*
 * Applies colour changes on the fill screen as a two-argument callback. Kind 0 takes an Int colour
 * from the second argument. Any other kind takes a colour string from the first argument and
 * restyles the gradient bar, the icon and the view.
 */
package app.fill

import com.norribex.coloringbook.R
import com.norribex.coloringbook.ui.activity.FillActivity

class FillColorChangeHandler(val activity: FillActivity, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p0: Any?, p1: Any?) {
        val fillActivity = activity
        when (kind) {
            0 -> {
                // Only the view's colour changes here; currentColor, the fill icon, the gradient
                // and the view's model keep their values.
                val intValue = (p1 as Int)
                fillActivity.binding.colourView.setColor(intValue)
            }
            else -> {
                val color = p0 as String
                // Picking the colour already held in currentColor does nothing. For example,
                // "#FFFFFFFF" right after FillClickHandler kind 6 leaves the icon as ic_fill.
                if (fillActivity.currentColor != color) {
                    fillActivity.binding.gradientSeekBar.setOffset(1.0f)
                    fillActivity.currentColor = color
                    fillActivity.binding.fillIcon.setImageResource(R.drawable.ic_fill_filled)
                    val seekBar = fillActivity.binding.gradientSeekBar
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    val parseColor = android.graphics.Color.parseColor(color)
                    // The gradient runs from white to the chosen colour
                    val colors = seekBar.colors
                    colors[0] = -1
                    colors[1] = parseColor
                    seekBar.gradient.setColors(colors)
                    seekBar.refresh()
                    val model = com.norribex.coloringbook.photoview.ColourImageView.Model.FILL_COLOR
                    val imageView = fillActivity.binding.colourView
                    imageView.setModel(model)
                    imageView.setColor(android.graphics.Color.parseColor(color))
                }
            }
        }
    }
}
