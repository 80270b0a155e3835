// Stand-in for Firebase Remote Config, which no registry serves here: it holds the string values
// set through setString (none by default), and getString gives "" for a key with no value, as
// Firebase does for a key without a default.
package config

import java.util.concurrent.ConcurrentHashMap

object RemoteConfig {
    private val values = ConcurrentHashMap<String, String>()

    fun setString(key: String, value: String) {
        values[key] = value
    }

    fun getString(key: String): String = values[key] ?: ""
}
