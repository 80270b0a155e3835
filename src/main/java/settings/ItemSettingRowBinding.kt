package settings

import android.view.View

/** The hand-written view binding of a settings row: icon and title. [kind] is 10 here. */
class ItemSettingRowBinding(val root: View, val thumbnail: View, val title: View, val kind: Int)
