package app.dialogs

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import com.norribex.coloringbook.R
import com.norribex.coloringbook.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TurnOnDialogTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun withoutNetworkTheDialogOpensTheConnectivitySettingsAndClosesWhenTheNetworkIsBack() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork!!
        val connectivity = shadowOf(manager)
        connectivity.setDefaultNetworkActive(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("TurnOnDialog") as TurnOnDialog

        dialog.requireView().findViewById<View>(R.id.btnTurnOn).performClick()
        idle()
        assertEquals("android.settings.panel.action.INTERNET_CONNECTIVITY", shadowOf(activity).nextStartedActivity.action)

        connectivity.setDefaultNetworkActive(true)
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("TurnOnDialog"))
    }
}
