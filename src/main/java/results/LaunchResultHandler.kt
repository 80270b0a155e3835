package results

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** Kind 7: the result of the connectivity settings, which is not read (the dialog watches the network). */
class LaunchResultHandler(val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {}
}
