/*
 * Bundles a target object with an integer kind into a no-argument function whose invoke runs one
 * fixed action on that target, picked by kind. Kinds 0 and 1 close a brush or fill screen with
 * RESULT_OK. Kind 2 removes a template's local file and dismisses its dialog. Kind 3 pops a
 * category screen, and kind 5 closes a channel. Kind 4, kinds 6 and 7 and every other value return
 * an analytics or ad-settings instance built from the target's context. Each branch casts target
 * with as, so a target of the wrong type throws ClassCastException.
 */
package app.fill

import android.app.Activity
import android.content.Intent
import com.norribex.coloringbook.ui.activity.BrushActivity
import com.norribex.coloringbook.ui.activity.FillActivity
import com.google.firebase.analytics.FirebaseAnalytics
import ads2.NativeAdManager
import ads2.AdSettings
import ads2.AppOpenManager
import ads2.InterstitialManager
import analytics.AnalyticsInitializer
import app.dialogs.TemplateDialogFragment
import app.editor.CategoryDetailFragment
import java.io.File
import kotlinx.coroutines.channels.SendChannel

class ActionCallback(
    val target: Any,
    val kind: Int,
) : () -> Any? {

    /**
     * Returns Unit for the UI actions and the fetched instance for kind 4, kinds 6 and 7 and every
     * unmatched kind.
     */
    override fun invoke(): Any? {
        val settings = AdSettings
        return when (kind) {
            0 -> {
                val a = target as BrushActivity
                a.setResult(Activity.RESULT_OK, Intent())
                a.finish()
                Unit
            }
            1 -> {
                val a = target as FillActivity
                a.setResult(Activity.RESULT_OK, Intent())
                a.finish()
                Unit
            }
            2 -> {
                val dlg = target as TemplateDialogFragment
                val td = dlg.template
                if (td != null) {
                    File(td.urlLocal.replace("file://", "")).delete()
                }
                dlg.onReset?.invoke()
                dlg.dismiss()
                Unit
            }
            3 -> {
                val a = target as CategoryDetailFragment
                a.parentFragmentManager.popBackStack()
                // A type is selected only when the fragment carries a TYPE argument.
                a.arguments?.getString("TYPE")?.let {
                    a.settingsViewModel.value.selectType(it)
                }
                Unit
            }
            4 -> {
                val a = target as AnalyticsInitializer
                FirebaseAnalytics.getInstance(a.context)
            }
            5 -> {
                val a = target as SendChannel<*>
                a.close(null)
                Unit
            }
            6 -> {
                val a = target as AppOpenManager
                settings.getInstance(a.context)
            }
            7 -> {
                val a = target as NativeAdManager
                settings.getInstance(a.context)
            }
            else -> {
                val a = target as InterstitialManager
                settings.getInstance(a.context)
            }
        }
    }
}
