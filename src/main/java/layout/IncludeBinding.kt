package layout

import androidx.appcompat.widget.LinearLayoutCompat

/** The banner holder included in the brush editor's layout. */
class IncludeBinding(val root: LinearLayoutCompat, val kind: Int)
