package app.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The hand-written view binding of two screens, by [kind]: 7 the palette picker (imgBack,
 * imgDone, colorList), 9 a works page (layoutEmpty, rcvWork).
 */
class PageViewBinding private constructor(val root: ConstraintLayout, val kind: Int) {

    lateinit var imgBack: View
    lateinit var imgDone: View
    lateinit var colorList: View
    lateinit var layoutEmpty: View
    lateinit var rcvWork: RecyclerView

    constructor(root: ConstraintLayout, imgBack: View, imgDone: View, colorList: View, kind: Int) : this(root, kind) {
        this.imgBack = imgBack
        this.imgDone = imgDone
        this.colorList = colorList
    }

    constructor(root: ConstraintLayout, layoutEmpty: View, rcvWork: RecyclerView, kind: Int) : this(root, kind) {
        this.layoutEmpty = layoutEmpty
        this.rcvWork = rcvWork
    }
}
