package ads2

import android.content.Context
import android.content.SharedPreferences
import com.norribex.admodule.data.AdsConfig

/**
 * The ad settings, kept in storage so that every instance sees the same: the ad keys (see
 * AdsKeysLoader) and the VIP flag that a completed purchase sets. A VIP gets no ads.
 */
class AdSettings(val context: Context) {
    val mmkv: SharedPreferences? = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private var parsedKeys: String? = null
    private var parsedConfig: AdsConfig? = null

    /** The ad keys last stored, or null when none are stored or they don't parse. */
    fun getAdManager(): AdsConfig? {
        val keys = mmkv?.getString(KEY_ADS_KEYS, null) ?: return null
        if (keys != parsedKeys) {
            parsedConfig = try {
                AdsConfig.adapter.fromJson(keys)
            } catch (e: Exception) {
                null
            }
            parsedKeys = keys
        }
        return parsedConfig
    }

    fun setAdsKeys(keys: String) {
        mmkv?.putString(KEY_ADS_KEYS, keys)
    }

    fun isVip(): Boolean = mmkv?.getBoolean(KEY_IS_VIP, false) == true

    fun isAdsEnabled(): Boolean = !isVip()

    /** Forgets everything stored: the ad keys and the VIP flag. */
    fun reset() {
        mmkv?.edit()?.clear()?.apply()
    }

    companion object {
        const val KEY_IS_VIP = "KEY_IS_VIP"
        private const val KEY_ADS_KEYS = "KEY_ADS_KEYS"
        private const val PREFS_NAME = "ad_settings"

        var instance: AdSettings? = null

        @JvmField
        val factory: AdComponentProvider = AdController.factory

        @JvmStatic
        fun getInstance(context: Context): AdSettings = factory.getAdSettings(context)
    }
}

/** Stores one value at once. */
fun SharedPreferences.putBoolean(key: String, value: Boolean) = edit().putBoolean(key, value).apply()

fun SharedPreferences.putString(key: String, value: String) = edit().putString(key, value).apply()
