/*
 * Routes each invoke call to one of seven actions by kind, casting target to the type that kind
 * expects, so a target of the wrong type throws a ClassCastException. Kinds 0 to 5 act on an
 * activity, dialog or fragment. Any other kind treats target as a producer channel, sends true to
 * it and closes it. Only kind 0 and the fallback read p1.
 */
package app.fill

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.viewModelScope
import app.lanlezo.ui.ColorFileViewModel
import app.lanlezo.ui.ContentViewModel
import app.lanlezo.ui.FloodFillViewModel
import app.dialogs.TurnOnDialog
import app.dialogs.VideoDialog
import app.editor.InfoFragment
import app.editor.WorkFragment
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.CategoryConfig
import com.norribex.coloringbook.data.model.TemplateData
import com.norribex.coloringbook.ui.activity.MainActivity
import com.norribex.coloringbook.ui.activity.PreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel

// Shared callback whose behaviour is selected by kind; target is the owning object.
class DispatchingClickCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // p1 must be a non-null Boolean here; a null or a value of another type throws on
                // the cast.
                val booleanValue = p1 as Boolean
                val mainActivity = target as MainActivity
                if (!booleanValue) {
                    val viewModel = mainActivity.fillViewModel
                    // The two reads are launched as separate IO coroutines in the view model's
                    // scope, so they run independently and may finish in either order.
                    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.readTemplates() }
                    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.readCategories() }
                } else {
                    // first() throws if fragments is empty.
                    val instance = mainActivity.fragments.first()
                    val name = instance.name
                    val viewModel = mainActivity.fillViewModel
                    // For a name "Sea Life" the path ends in "/FillColor/SeaLife/2.png"; only
                    // spaces are stripped from the name.
                    viewModel.loadTemplateData(
                        TemplateData(
                            name,
                            "2",
                            "${ColorFileViewModel.templateBase}/FillColor/${
                                name.replace(" ", "")
                            }/2.png"
                        )
                    )
                }
            }

            1 -> {
                // PreviewActivity
                val previewActivity = target as PreviewActivity
                // The new intent is stored on the activity and then started, and finish closes the
                // preview so it does not stay behind MainActivity.
                previewActivity.intent = Intent(previewActivity, MainActivity::class.java)
                previewActivity.startActivity(previewActivity.intent)
                previewActivity.finish()
            }

            2 -> {
                // VideoDialog
                val dialog = target as VideoDialog
                // The first click, while ready is false, swaps in the second clip and relabels the
                // button; the next click dismisses the dialog.
                if (dialog.ready) dialog.dismiss()
                else {
                    dialog.ready = true
                    // A TYPE argument equal to the fill_color string picks fill_color_2; any other
                    // or missing TYPE picks brush_color_2.
                    val uri = if (dialog.arguments?.getString("TYPE") == dialog.getString(R.string.fill_color))
                        Uri.parse("android.resource://${dialog.context?.packageName}/raw/fill_color_2")
                    else
                        Uri.parse("android.resource://${dialog.context?.packageName}/raw/brush_color_2")
                    (dialog.binding!!.thirdView as VideoView).setVideoURI(uri)
                    (dialog.binding!!.firstView as AppCompatTextView).text = dialog.getString(R.string.ok)

                }
            }

            3 -> {
                val dialog = target as TurnOnDialog
                // On API 29 (Q) and above, the internet connectivity panel opens; older versions
                // fall back to Wi-Fi settings. Both go through the dialog's permissionLauncher.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    dialog.permissionLauncher.launch(Intent("android.settings.panel.action.INTERNET_CONNECTIVITY"))
                else
                    dialog.permissionLauncher.launch(Intent("android.settings.WIFI_SETTINGS"))
            }

            4 -> {
                val infoFragment = target as InfoFragment
                infoFragment.parentFragmentManager.popBackStack()
            }

            5 -> {
                val workFragment = target as WorkFragment
                val viewModel = workFragment.downloadViewModel.value
                viewModel.loadImageFromPath("")
            }

            else -> {
                // RemoteConfigViewModel
                Log.e("RemoteConfigViewModel", "addOnSuccessListener: ${p1 as Boolean?}")
                val channel = (target as ProducerScope<Boolean>) as SendChannel<Boolean>
                // trySend does not suspend, and close(null) ends the channel normally, so a
                // collector receives true and then completes.
                channel.trySend(true)
                channel.close(null)
            }
        }
    }
}
