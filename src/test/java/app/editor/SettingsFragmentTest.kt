package app.editor

import android.content.Intent
import android.os.Looper
import android.text.Html
import android.widget.TextView
import ads2.AdSettings
import ads2.BillingManager
import com.norribex.coloringbook.R
import com.norribex.coloringbook.ui.activity.MainActivity
import com.norribex.coloringbook.ui.activity.StartOpenActivity
import app.fill.SubscriptionProductsCoroutine
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        it.binding.viewPager.setCurrentItem(2, false)
        idle()
    }

    private fun settings(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()

    private fun clickRow(activity: MainActivity, row: Int) {
        val list = settings(activity).binding!!.recyclerView
        list.scrollToPosition(row)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        idle()
    }

    /** The screen shown over the pages, and closes it again. */
    private fun shownOver(activity: MainActivity): Any? =
        activity.supportFragmentManager.findFragmentById(activity.binding.container.id).also {
            activity.supportFragmentManager.popBackStack()
            idle()
        }

    @Test
    fun eachSettingsRowAndTheCrownFireTheirAction() {
        val activity = start()
        val started = shadowOf(activity)

        clickRow(activity, 0)
        assertTrue(shownOver(activity) is PremiumFragment)
        clickRow(activity, 1)
        assertTrue(shownOver(activity) is PremiumFragment)
        settings(activity).binding!!.imgThumb.performClick()
        idle()
        assertTrue(shownOver(activity) is PremiumFragment)

        clickRow(activity, 2)
        assertEquals("market://details?id=com.norribex.fill.color", started.nextStartedActivity.dataString)

        clickRow(activity, 3)
        val policy = activity.findViewById<TextView>(R.id.tvInfo).text.toString()
        assertEquals(Html.fromHtml(activity.getString(R.string.privacy_policy_text), Html.FROM_HTML_MODE_LEGACY).toString(), policy)
        val info = shownOver(activity) as InfoFragment
        assertEquals(activity.getString(R.string.privacy_policy), info.requireArguments().getString("TITLE"))

        clickRow(activity, 4)
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("mailto:support@mail.example", it.dataString)
        }

        clickRow(activity, 5)
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            assertEquals(Intent.ACTION_SEND, (it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
        }
    }

    @Test
    fun premiumShowsTheStorePricesAndAPurchaseEndsUnpaidWithTheError() {
        // The splash looks the subscriptions up.
        runBlocking { SubscriptionProductsCoroutine(Robolectric.buildActivity(StartOpenActivity::class.java).get()) }
        idle()
        val activity = start()
        settings(activity).binding!!.imgThumb.performClick()
        idle()
        val premium = activity.supportFragmentManager.findFragmentByTag("PremiumFragment") as PremiumFragment
        val binding = premium.binding
        val store = BillingManager.configManager
        assertEquals(activity.getString(R.string.special_price, store.getPrice("com.norribex.fillcolor.yearly.19")!!), binding.tvTrialYearPrice.text.toString())
        assertEquals(activity.getString(R.string.special_price_week, store.getPrice("com.norribex.fillcolor.weekly")!!), binding.tvTrialWeekPrice.text.toString())

        binding.btnContinue.performClick()
        idle()

        assertEquals(activity.getString(R.string.purchase_error), ShadowToast.getTextOfLatestToast())
        assertFalse(AdSettings.getInstance(activity).isVip())
        assertTrue(binding.imgClose.isEnabled)
    }
}
