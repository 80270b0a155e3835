package app.lanlezo.ui

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.AndroidViewModel
import app.common.AppUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import prefs.AppPreferences
import prefs.HideBrushGuideAction

/** The guide flags of the Fill and Brush screens. */
class ContentViewModel(application: Application) : AndroidViewModel(application) {

    private val preferences = AppPreferences.getInstance(application)

    /** True while the Fill guide is still to be shown. */
    val showGuideFillFlow: Flow<Boolean> = preferences.showGuideFillFlow.map { it as Boolean }

    /** True while the Brush guide is still to be shown. */
    val showGuideBrushFlow: Flow<Boolean> = preferences.showGuideBrushFlow.map { it as Boolean }

    /** The Brush guide was shown. */
    suspend fun markGuideShown() {
        AppUtils.getDataStore2(getApplication()).edit(HideBrushGuideAction())
    }
}
