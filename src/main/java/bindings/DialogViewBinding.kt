package bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The hand-written view binding of three small dialogs: three views under a ConstraintLayout
 * root. [kind] tells the dialog: 4 delete, 5 ready, 6 video.
 */
class DialogViewBinding(
    val root: ConstraintLayout,
    val firstView: View,
    val secondView: View,
    val thirdView: View,
    val kind: Int
)
