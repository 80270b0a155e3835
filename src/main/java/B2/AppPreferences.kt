package B2

import android.content.Context
import app.common.AppUtils
import com.norribex.coloringbook.data.database.ColoringDatabase
import f0.e_2
import Y7.q_2
import w8.l

class AppPreferences(val context: Context, val database: ColoringDatabase) {

    /**
     * The second PreferenceFlow argument is the mapper mode that picks the key.
     */
    val isInstallFirstFlow = PreferenceFlow(q_2(AppUtils.getDataStore2(context).data, EmptyPreferencesOnIoError(1), 3), 0)

    val finishWorkTimesFlow = PreferenceFlow(q_2(AppUtils.getDataStore2(context).data, EmptyPreferencesOnIoError(0), 3), 1)

    val showGuideHomeFlow = PreferenceFlow(q_2(AppUtils.getDataStore2(context).data, EmptyPreferencesOnIoError(4), 3), 2)

    val showGuideFillFlow = PreferenceFlow(q_2(AppUtils.getDataStore2(context).data, EmptyPreferencesOnIoError(3), 3), 3)

    val showGuideBrushFlow = PreferenceFlow(q_2(AppUtils.getDataStore2(context).data, EmptyPreferencesOnIoError(2), 3), 4)

    companion object {
        // These names are the stored keys; renaming one leaves values saved under the old name
        // unread.
        val isInstallFirstKey: e_2 = l.e("IS_INSTALL_FIRST")
        val finishWorkTimesKey: e_2 = e_2("FINISH_WORK_TIMES")
        val showGuideHomeKey: e_2 = l.e("IS_SHOW_GUIDE_HOME")
        val showGuideFillKey: e_2 = l.e("IS_SHOW_GUIDE_FILL")
        val showGuideBrushKey: e_2 = l.e("IS_SHOW_GUIDE_BRUSH")
    }

}
