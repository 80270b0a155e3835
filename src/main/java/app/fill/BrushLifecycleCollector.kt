package app.fill

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norribex.coloringbook.ui.activity.BrushActivity

/**
 * brushStartup runs whenever the lifecycle reaches CREATED and is cancelled below it.
 */
suspend fun brushLifecycleCollector(activity: BrushActivity) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        brushStartup(activity)
    }
}
