package util

import android.util.Log

/** The ad module's log line: prefix and message under tag. */
object DebugLog {
    fun log(prefix: String, message: String?, tag: String) {
        Log.d(tag, prefix + message)
    }
}
