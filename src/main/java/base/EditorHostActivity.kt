package base

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.lanlezo.ui.ColoringLoader

/**
 * A screen that opens the Fill and Brush editors on the works asked for on [mainViewModel]
 * (ColoringDetailCollector), through [activityLauncher]: the main screen and the works list.
 */
abstract class EditorHostActivity : BaseActivity() {

    abstract val mainViewModel: ColoringLoader

    abstract val activityLauncher: ActivityResultLauncher<Intent>
}
