package binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import names.SymbolName
import reflect.AnnotationLoader
import visitor.ArgumentVisitor
import visitor.ArrayArgumentVisitor

/**
 * A merged class. In the app it is the view binding of four views, c, d, f and g: a palette row
 * (root, mark, list, label) or the works pager (button, Brush tab, Fill tab, pager) with its
 * root. NativeBannerLoader's annotation role, which no job reaches, builds it as an
 * array-argument visitor that holds no views.
 */
class FourViewBinding : ArrayArgumentVisitor {
    @JvmField var root: View? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null

    constructor(c: ConstraintLayout, d: AppCompatImageView, f: RecyclerView, g: AppCompatTextView) {
        root = c
        this.c = c
        this.d = d
        this.f = f
        this.g = g
    }

    constructor(root: ConstraintLayout, c: ConstraintLayout, d: AppCompatTextView, f: AppCompatTextView, g: ViewPager2) {
        this.root = root
        this.c = c
        this.d = d
        this.f = f
        this.g = g
    }

    constructor(@Suppress("UNUSED_PARAMETER") loader: AnnotationLoader, @Suppress("UNUSED_PARAMETER") name: SymbolName?, @Suppress("UNUSED_PARAMETER") outer: ArgumentVisitor)
}
