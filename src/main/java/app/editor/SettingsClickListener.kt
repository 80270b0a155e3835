/*
 * Routes clicks from the settings screen. In mode 0 the argument is a SettingData row, and its
 * name is compared with localized strings to pick an action. Any other mode expects the clicked
 * View and always starts the premium flow. Because matching is by display text, the names
 * SettingsFragment puts in its list must come from these same string resources. A row whose name
 * matches none of them does nothing.
 */
package app.editor

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.common.AppUtils
import base.BaseActivity
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.SettingData

class SettingsClickListener(val fragment: SettingsFragment, val type: Int) : Function1<Any?, Unit> {

    override operator fun invoke(p1: Any?): Unit {
        when (type) {
            0 -> {
                val data = p1 as SettingData
                // Each branch calls getString and compares with equals, top to bottom. The first
                // match wins.
                when (data.name) {
                    fragment.getString(R.string.premium_title) -> {
                        // The premium and daylight rows both pass their own name to
                        // purchaseViewModel.load.
                        fragment.purchaseViewModel.load(data.name)
                    }
                    fragment.getString(R.string.theme_daylight) -> {
                        fragment.purchaseViewModel.load(data.name)
                    }
                    fragment.getString(R.string.msg_policy) -> {
                        // The policy row does not open anything directly. It sets the
                        // privacy_policy string as a query on the shared ColoringLoader.
                        fragment.viewModel.setQuery(fragment.getString(R.string.privacy_policy))
                    }
                    fragment.getString(R.string.rate_app) -> {
                        // If the fragment is detached, context is null and the tap is ignored.
                        // Otherwise the context must be a BaseActivity for the cast to succeed.
                        fragment.context?.let { context ->
                            AppUtils.openAppStore(context as BaseActivity)
                        }
                    }
                    fragment.getString(R.string.contact_title) -> {
                        fragment.activity?.let { activity ->
                            try {
                                // ACTION_SENDTO with a mailto URI limits the targets to email
                                // apps. If none is installed, startActivity throws
                                // ActivityNotFoundException, which is caught and logged.
                                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                                    this.data = Uri.parse("mailto:support@mail.example")
                                    putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                                }
                                activity.startActivity(emailIntent)
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    fragment.getString(R.string.share_this_app) -> {
                        fragment.activity?.let { activity ->
                            val title: String = activity.getString(R.string.share_title)
                            val url: String = activity.getString(R.string.share_message) + " \n https://play.google.com/store/apps/details?id=app.example.paint"

                            Intent(Intent.ACTION_SEND).apply {
                                setType("text/plain")
                                putExtra(Intent.EXTRA_TITLE, title)
                                putExtra(Intent.EXTRA_TEXT, url)

                                // The chooser, created with a null title, is started from inside
                                // apply, once the type and extras are set.
                                activity.startActivity(Intent.createChooser(this, null))
                            }
                        }
                    }
                }
            }
            else -> {
                // A non-View argument throws ClassCastException here before load runs.
                p1 as View
                fragment.purchaseViewModel.load(fragment.getString(R.string.premium_title))
            }
        }
    }
}
