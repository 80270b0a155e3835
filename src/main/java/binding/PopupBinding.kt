package binding

import androidx.constraintlayout.widget.ConstraintLayout
import com.norribex.admodule.manager.CustomNativeView

/** The views of the native ad popup (layout ad_native_popup). */
class PopupBinding(val root: ConstraintLayout, val nativeView: CustomNativeView)
