package app.coloring.adapter

import com.norribex.coloringbook.data.model.RateData
import com.norribex.coloringbook.data.model.SettingData
import config.TimeoutHolder

/**
 * Type 0 and 1 accept rate and setting items without action; any other type sets the timeout to 3600.
 */
class SettingsUpdateCallback(val type: Int) : (Any?) -> Unit {

    /**
     * Types 0 and 1 only cast; an item of another type throws.
     */
    override fun invoke(item: Any?) {
        when (type) {
            0 -> (item as RateData)
            1 -> (item as SettingData)
            else -> (item as TimeoutHolder).apply { timeout = 3600 }
        }
    }
}
