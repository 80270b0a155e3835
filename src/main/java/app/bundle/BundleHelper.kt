package app.bundle

import androidx.core.os.bundleOf as bundle

object BundleHelper {
    fun newBundle(vararg pairs: Pair<String, Any?>) = bundle(*pairs)
    fun bundleOf(vararg pairs: Pair<String, Any?>) = bundle(*pairs)
}
