package binding

import androidx.constraintlayout.widget.ConstraintLayout
import com.norribex.admodule.manager.CustomNativeView

/** The views of the native ad popup (layout 0x7f0d00eb). */
class PopupBinding(val root: ConstraintLayout, val nativeView: CustomNativeView)
