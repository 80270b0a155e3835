package app.editor

import ads2.BillingManager
import host.ActivityHost

suspend fun showAdCoroutine(fragment: PremiumFragment) {
    // A context that isn't an ActivityHost throws ClassCastException. A null context is passed
    // through as null.
    BillingManager.configManager?.showAd(
        fragment.context as ActivityHost?
    )
}
