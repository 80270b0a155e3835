package app.helper

import androidx.core.os.bundleOf as bundle

object BundleHelper {
    fun of(vararg pairs: Pair<String, Any?>) = bundle(*pairs)
    fun empty(vararg pairs: Pair<String, Any?>) = bundle(*pairs)
}
