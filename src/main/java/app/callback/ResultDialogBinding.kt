package app.callback

import android.view.View

/** The hand-written view binding of the result dialog (R.layout.activity_callback). */
class ResultDialogBinding {
    var btnCancel: View? = null
    var btnDone: View? = null
    var btnOk: View? = null
    var imgIcon: View? = null
    var nativeView: View? = null
    var tvTitle: View? = null
}
