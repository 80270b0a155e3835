/*
 * Finds each control of the Fill editor's layout once, when the binding is built, and keeps it in
 * a field for the editor's code to read. inflate creates the layout without a parent, so root is
 * attached nowhere until the caller adds it to a window or view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.norribex.coloringbook.R
import com.norribex.coloringbook.custom.gradientseekbar.GradientSeekBar
import com.norribex.coloringbook.photoview.ColourImageView

/** The view binding of the Fill editor (layout activity_fill). */
class FillActivityBinding(val root: View) {

    /** The banner's container. */
    class BannerWrap(val root: LinearLayout)

    /**
     * The fields are set in declaration order after the constructor stores root, so root must
     * already hold the inflated layout; an id that is not found gives null, which fails here when
     * stored in a non-null field.
     */
    val colourView: ColourImageView = root.findViewById(R.id.colourView)
    val imgBack: View = root.findViewById(R.id.imgBack)
    val imgEraser: View = root.findViewById(R.id.imgEraser)
    val imgUndo: View = root.findViewById(R.id.imgUndo)
    val imgRedo: View = root.findViewById(R.id.imgRedo)
    val imgHistory: View = root.findViewById(R.id.imgHistory)
    val imgList: View = root.findViewById(R.id.imgList)
    val imgPalette: View = root.findViewById(R.id.imgPalette)
    val btnDone: View = root.findViewById(R.id.btnDone)
    val fillIcon: ImageView = root.findViewById(R.id.fillIcon)
    val gradientSeekBar: GradientSeekBar = root.findViewById(R.id.gradientSeekBar)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val frameAdd: FrameLayout = root.findViewById(R.id.frameAdd)
    /**
     * The layout's bannerWrap view must be a LinearLayout, since that is the type BannerWrap's
     * root takes.
     */
    val bannerWrap = BannerWrap(root.findViewById(R.id.bannerWrap))

    companion object {
        /**
         * With a null parent, the layout root's own layout parameters are not applied until the
         * view is added to a parent.
         */
        fun inflate(inflater: LayoutInflater) = FillActivityBinding(inflater.inflate(R.layout.activity_fill, null, false))
    }
}
