package app.editor

import ads2.BillingManager
import base.BaseActivity

suspend fun showAdCoroutine(fragment: PremiumFragment) {
    // A context that isn't a BaseActivity throws ClassCastException. A null context is passed
    // through as null.
    BillingManager.configManager?.showAd(
        fragment.context as BaseActivity?
    )
}
