package common

import androidx.core.os.bundleOf as bundle

object BundleHelper {
    fun createBundle(vararg pairs: Pair<String, Any?>) = bundle(*pairs)
}
