// Bare compile-only declarations of Firebase Remote Config realtime types (firebase-config is not
// served) for NativeBannerLoader's config-update role, which no job reaches.
package realtime

import android.content.SharedPreferences

class ConfigHandler {
    @JvmField var disabled = false
    fun refresh() {}
}

abstract class ConfigListener {
    abstract val handler: ConfigHandler
}

class ConfigMetadata(val preferences: SharedPreferences)

abstract class ConfigFetcher {
    abstract val metadata: ConfigMetadata
}

class FetchRetryTask(owner: Any, remainingAttempts: Int, targetVersion: Long) : Runnable {
    override fun run() = throw UnsupportedOperationException()
}
