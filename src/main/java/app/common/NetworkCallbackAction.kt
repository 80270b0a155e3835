/*
 * A function object that performs one of two actions chosen by type when invoked. awaitClose uses
 * type 0 to unregister the network callback; any other type opens an editor for a coloring item.
 */
package app.common

import android.content.Intent
import android.net.ConnectivityManager
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.ColoringData
import com.norribex.coloringbook.ui.activity.BrushActivity
import com.norribex.coloringbook.ui.activity.FillActivity
import base.EditorHostActivity
import java.util.Locale

/**
 * Type 0 unregisters a network callback; any other type opens an editor from the main screen or
 * the works list. The arguments are cast per type, so mismatched ones throw ClassCastException.
 */
class NetworkCallbackAction(val type:Int,
    val arg0:Any?,val arg1:Any?) :  () ->Unit {
    override fun invoke() {
        when(type){
            0-> (arg0 as ConnectivityManager).unregisterNetworkCallback(arg1 as NetworkStateCallback)
            else-> (arg0 as EditorHostActivity).let { mainActivity->
                val data=arg1 as ColoringData
                // Opens FillActivity only when data.type equals the paint_photo string, otherwise
                // BrushActivity; the intent is stored on the activity itself.
                mainActivity.intent= Intent(
                    mainActivity, if (data.type == mainActivity.getString(R.string.paint_photo))
                        FillActivity::class.java else BrushActivity::class.java
                )
                // Changes the shared data object: for a type of "fill" and a urlLocal of
                // "Brush/a.png", the lowercased path lacks "fill", so urlLocal is cleared.
                // data.type itself is not lowercased.
                if (!data.templateData.urlLocal.lowercase(Locale.ROOT).contains(data.type)) {
                    data.templateData.urlLocal = ""
                }
                mainActivity.intent.putExtra(
                    "TEMPLATE_DATA",
                    data.templateData
                )
                mainActivity.intent.putExtra("IS_DOWNLOAD", data.isReset)
                mainActivity.activityLauncher.launch(mainActivity.intent)
                mainActivity.mainViewModel.openColoring(null)
            }
        }
    }
}
