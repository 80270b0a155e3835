/*
 * Turns stored values from the DataStore that AppUtils.getDataStore2 returns into flows, one per
 * key, with one shared instance. Each flow catches read failures by emitting empty preferences, so
 * collectors see defaults, and its mode picks which key is read.
 */
package prefs

import android.content.Context
import app.common.AppUtils
import com.norribex.coloringbook.data.database.ColoringDatabase
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.catch

class AppPreferences(val context: Context, val database: ColoringDatabase) {

    /**
     * The second PreferenceFlow argument is the mapper mode that picks the key.
     */
    val isInstallFirstFlow = PreferenceFlow(AppUtils.getDataStore2(context).data.catch(EmptyPreferencesOnIoError(1)), 0)

    /**
     * Mode 1 reads a long key, so a time never saved arrives as 0L rather than a boolean default.
     */
    val finishWorkTimesFlow = PreferenceFlow(AppUtils.getDataStore2(context).data.catch(EmptyPreferencesOnIoError(0)), 1)

    val showGuideHomeFlow = PreferenceFlow(AppUtils.getDataStore2(context).data.catch(EmptyPreferencesOnIoError(4)), 2)

    val showGuideFillFlow = PreferenceFlow(AppUtils.getDataStore2(context).data.catch(EmptyPreferencesOnIoError(3)), 3)

    val showGuideBrushFlow = PreferenceFlow(AppUtils.getDataStore2(context).data.catch(EmptyPreferencesOnIoError(2)), 4)

    companion object {
        // These names are the stored keys; renaming one leaves values saved under the old name
        // unread.
        val isInstallFirstKey = booleanPreferencesKey("IS_INSTALL_FIRST")
        val finishWorkTimesKey = longPreferencesKey("FINISH_WORK_TIMES")
        val showGuideHomeKey = booleanPreferencesKey("IS_SHOW_GUIDE_HOME")
        val showGuideFillKey = booleanPreferencesKey("IS_SHOW_GUIDE_FILL")
        val showGuideBrushKey = booleanPreferencesKey("IS_SHOW_GUIDE_BRUSH")

        // Volatile lets the unlocked first check in getInstance see an instance another thread has
        // already published.
        @Volatile
        private var instance: AppPreferences? = null

        /** The app's one AppPreferences, built on first use. */
        fun getInstance(context: Context): AppPreferences =
            instance ?: synchronized(this) {
                // Rechecked under the lock so a thread that waited does not build a second
                // instance; the application context is kept so the singleton holds no
                // shorter-lived context.
                instance ?: AppPreferences(context.applicationContext, ColoringDatabase.getInstance(context))
                    .also { instance = it }
            }
    }

}
