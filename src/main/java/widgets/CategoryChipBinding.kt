package widgets

import android.view.View

/** The hand-written view binding of a category chip: its label. [kind] is 3 here. */
class CategoryChipBinding(val kind: Int, val root: View, val label: View)
