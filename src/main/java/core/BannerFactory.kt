package core

import android.content.Context
import android.view.View
import app.ads.banner.BannerAdController

/** Builds one ad unit's banner view and starts its load; the callback hears how it went. */
interface BannerFactory {
    fun createView(context: Context, callback: BannerAdController?, size: String?): View?
}
