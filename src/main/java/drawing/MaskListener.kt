package drawing

import android.graphics.Bitmap

/** Told of a region's mask and the region number it stands for. */
fun interface MaskListener {
    fun onMask(mask: Bitmap, color: Int)
}
