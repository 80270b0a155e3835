// Bare compile-only declarations of obfuscated library types (androidx.webkit message and listener) for merged library code no job reaches.
package Q0

import android.net.Uri
import android.webkit.WebView

class c_2 {
    constructor(arrayBuffer: ByteArray)

    constructor(data: String?)
}

interface d_2 {
    fun onPostMessage(view: WebView?, message: c_2, sourceOrigin: Uri?, isMainFrame: Boolean, replyProxy: R0.i_2)
}
