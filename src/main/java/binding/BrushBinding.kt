package binding

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.norribex.coloringbook.R
import com.norribex.coloringbook.brushview.DrawingArea
import com.norribex.coloringbook.custom.gradientseekbar.GradientSeekBar
import layout.IncludeBinding

/**
 * The views of the brush editor (layout activity_brush). [frame] holds the drawing that is saved;
 * [imgEraser], the tool button, shows the brush or the eraser, whichever is in use.
 */
class BrushBinding(
    val root: ConstraintLayout,
    val animationView: LottieAnimationView,
    val frame: FrameLayout,
    val bannerHolder: IncludeBinding,
    val btnDone: AppCompatTextView,
    val imageView: AppCompatImageView,
    val drawingContainer: FrameLayout,
    val gradientSeekBar: GradientSeekBar,
    val imgBack: AppCompatImageView,
    val imgEraser: AppCompatImageView,
    val imgHistory: AppCompatImageView,
    val imgList: AppCompatImageView,
    val imgRedo: AppCompatImageView,
    val imgUndo: AppCompatImageView,
    val imgZoom: AppCompatImageView,
    val drawingArea: DrawingArea,
    val recyclerView: RecyclerView,
    val tvTitle: AppCompatTextView,
) {
    /** The palette overlay's container. */
    val frameAdd: FrameLayout = root.findViewById(R.id.frameAdd)
    val imgPalette: AppCompatImageView = root.findViewById(R.id.imgPalette)
    val tvStrokeSize: AppCompatTextView = root.findViewById(R.id.tvStrokeSize)
}
