/*
 * Provides Context and Activity helpers: one process-wide preferences DataStore, a check for an
 * active cellular, Wi‑Fi or Ethernet network, a list of named colour tables, and a store-listing
 * launcher with a web fallback. The AppUtils object at the end forwards to these extensions, so
 * callers can pass the receiver as an argument. The DataStore is the only state the helpers share.
 * The delegate creates it on first access and reuses it afterwards.
 */
package app.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.ColorTable

/**
 * preferencesDataStore keeps a single DataStore for this file name. It is created the first time
 * the property is read and reused on later reads from any Context. The delegate must stay a single
 * top-level property, because DataStore allows only one active instance per file in a process, and
 * a second one for the same file fails when used.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("DATA_STORE")

/**
 * Exposes the private delegate outside this file. Every call returns the same instance, so reads
 * and writes made through it share one cache and one file.
 */
fun Context.getDataStore2(): DataStore<Preferences> {
    return dataStore
}

/**
 * The suppression only silences the lint check. The connectivity calls below still need the
 * network-state permission at run time.
 */
@SuppressLint("MissingPermission")
fun Context.isNetworkConnected(): Boolean {
    val connectivityManager =
        getSystemService("connectivity") as ConnectivityManager

    // Two cases give false here: there is no active network, or its capabilities cannot be read,
    // for example because it disconnected between the two calls.
    val network = connectivityManager.activeNetwork ?: return false
    val activeNetwork: NetworkCapabilities =
        connectivityManager.getNetworkCapabilities(network) ?: return false

    // Only the transport type is checked. Cellular, Wi‑Fi or Ethernet gives true, and a network
    // with none of these, such as Bluetooth alone, gives false. The order of the branches does not
    // matter, since every matching branch yields true.
    return when {
        activeNetwork.hasTransport(TRANSPORT_CELLULAR) -> true
        activeNetwork.hasTransport(TRANSPORT_WIFI) -> true
        activeNetwork.hasTransport(TRANSPORT_ETHERNET) -> true
        else -> false
    }
}

/**
 * Builds a new list on every call, so a caller may modify its copy without affecting others. Names
 * are read from string resources at call time, so they follow the current locale. The list holds
 * 27 tables in a fixed order, each with ten entries. Every entry in all but the first table uses
 * the #AARRGGBB form.
 */
fun Context.buildColorTables(): ArrayList<ColorTable> {
    return arrayListOf(
        ColorTable(
            name = getString(R.string.color_black), arrayListOf(
                "", "", "", "",
                "", "", "", "",
                "", ""
            )
        ), ColorTable(
            name = getString(R.string.color_assorted), listOf(
                "#FF644EA3", "#FF0D97F9", "#FF0D57B6", "#FF2E741B",
                "#FFFEFEFE", "#FF010101", "#FFFDA9C1", "#FFEF3125",
                "#FFF56735", "#FFF8ED53"
            )
        ), ColorTable(
            name = getString(R.string.color_animal), listOf(
                "#FF502D19", "#FF6D3E20", "#FF805E43", "#FFE2917C",
                "#FFF9D9C4", "#FFFEF1EB", "#FFA86E3C", "#FFDD9E72",
                "#FFF2BF86", "#FFFCE6AC"
            )
        ), ColorTable(
            name = getString(R.string.color_autumn), listOf(
                "#FF101010", "#FF4B1E00", "#FF925632", "#FFC5601C",
                "#FFF76E28", "#FFFCBB17", "#FFF9E467", "#FFFCF2C1",
                "#FFEBEBEB", "#FFA0A0A0"
            )
        ), ColorTable(
            name = getString(R.string.color_blue_chill), listOf(
                "#FF4B7ED7", "#FF1B3596", "#FF528035", "#FF2D4C20",
                "#FFA89752", "#FF5F5D2A", "#FF784939", "#FF5C3E36",
                "#FF615D5A", "#FF170D0C"
            )
        ), ColorTable(
            name = getString(R.string.color_cherry_hunny), listOf(
                "#FFA70260", "#FFD361A7", "#FFE5ADD2", "#FFC74E55",
                "#FFE59598", "#FFD40203", "#FFFC3D73", "#FFE2BCA7",
                "#FF553868", "#FF2D143C"
            )
        ), ColorTable(
            name = getString(R.string.color_spooky), listOf(
                "#FFC972A7", "#FFF7C6C2", "#FFF8E4D9", "#FFF4D3B0",
                "#FFD67878", "#FF99565F", "#FF244798", "#FFB0288A",
                "#FFFE7D78", "#FFC6374B"
            )
        ), ColorTable(
            name = getString(R.string.color_waterfall), listOf(
                "#FF70A0EC", "#FF6382DD", "#FF4D67C8", "#FF3E45AD",
                "#FFD1CAF3", "#FFE1DCF9", "#FF9FA6EA", "#FF8161E6",
                "#FFD4FBF8", "#FFB0D5EF"
            )
        ), ColorTable(
            name = getString(R.string.color_wow), listOf(
                "#FFF8E676", "#FFFCAE6E", "#FFF4E3B8", "#FF42E2FC",
                "#FF25A596", "#FFCAC2BF", "#FFBEFBFC", "#FF51D2D8",
                "#FF2FACDA", "#FFA57E53"
            )
        ), ColorTable(
            name = getString(R.string.color_flowers), listOf(
                "#FF017E82", "#FF73CCD2", "#FFCFECEA", "#FFF6DC9F",
                "#FFE0B582", "#FFA97948", "#FF152F54", "#FF00618E",
                "#FF1DA0BE", "#FFA6D7E6"
            )
        ), ColorTable(
            name = getString(R.string.color_honey), listOf(
                "#FF9CD052", "#FF7B8C48", "#FF19AA4F", "#FF03503E",
                "#FFA4B229", "#FFE1D946", "#FFF8C46E", "#FF824D21",
                "#FF582E16", "#FF9AA891"
            )
        ), ColorTable(
            name = getString(R.string.color_nightwind), listOf(
                "#FFFFB671", "#FFDE8B00", "#FFC07C01", "#FFFFF6BB",
                "#FFF79771", "#FFB67964", "#FF715349", "#FF5EB4CF",
                "#FFD7EBE9", "#FFABAF02"
            )
        ), ColorTable(
            name = getString(R.string.color_bliss), listOf(
                "#FFB662F6", "#FFFF9CDD", "#FFFE526A", "#FFFF9A14",
                "#FFFFD60C", "#FFFFFEC6", "#FF575FF2", "#FF6C437F",
                "#FF81DE1B", "#FF58C56C"
            )
        ), ColorTable(
            name = getString(R.string.color_rainbow), listOf(
                "#FFFD0100", "#FFFD8701", "#FFFFD302", "#FFDFFE0A",
                "#FFA3FE09", "#FF0AFF98", "#FF0BEEFF", "#FF157CF3",
                "#FF590BFF", "#FFBE0BFD"
            )
        ), ColorTable(
            name = getString(R.string.color_sparkle), listOf(
                "#FFFBF8CB", "#FFFDE5CD", "#FFFFCED1", "#FFF0C0E8",
                "#FFCCBAEE", "#FFA6C4F6", "#FF8FDBF3", "#FF8FECF3",
                "#FF98F5E0", "#FFB9FAC2"
            )
        ), ColorTable(
            name = getString(R.string.color_midnight), listOf(
                "#FFF9F4D4", "#FFFFF895", "#FFFAE54C", "#FFF3AA3B",
                "#FFED702E", "#FFFF6553", "#FFFF0B0E", "#FFB21B24",
                "#FFB21888", "#FF5B19B1"
            )
        ), ColorTable(
            name = getString(R.string.color_forest), listOf(
                "#FFF37052", "#FFF280A2", "#FFFBB581", "#FFFAEB96",
                "#FFAADFF1", "#FF82C9A7", "#FF313B3C", "#FF948B8E",
                "#FFC3AA82", "#FFE5D3AF"
            )
        ), ColorTable(
            name = getString(R.string.color_xmas), listOf(
                "#FFFD0100", "#FFFD8701", "#FFFFD302", "#FFDFFE0A",
                "#FFA3FE09", "#FF0AFF98", "#FF0BEEFF", "#FF157CF3",
                "#FF590BFF", "#FFBE0BFD"
            )
        ), ColorTable(
            name = getString(R.string.color_split_comp), listOf(
                "#FF139190", "#FFD9BCEC", "#FFAC80FB", "#FFF69AE3",
                "#FFC2C2DA", "#FFFFFAF2", "#FF2D79C5", "#FF63A7EE",
                "#FF97DCFD", "#FFF3D6C4"
            )
        ), ColorTable(
            name = getString(R.string.color_binary), listOf(
                "#FF7C5C36", "#FFFDE0E4", "#FF348FBE", "#FF36BFB7",
                "#FF91C6BC", "#FFD8DFD8", "#FFE75481", "#FFFF714D",
                "#FFFFC5AB", "#FFFF7978"
            )
        ), ColorTable(
            name = getString(R.string.color_spring), listOf(
                "#FFF37052", "#FFF280A2", "#FFFBB581", "#FFFAEB96",
                "#FFAADFF1", "#FF82C9A7", "#FF313B3C", "#FF948B8E",
                "#FFC3AA82", "#FFE5D3AF"
            )
        ), ColorTable(
            name = getString(R.string.color_fires), listOf(
                "#FFA2554D", "#FF51A17C", "#FF872F48", "#FFF5C561",
                "#FFFAEB96", "#FFFBCAB9", "#FF614365", "#FFBFA3CC",
                "#FF50889F", "#FFF3898B"
            )
        ), ColorTable(
            name = getString(R.string.color_ring_of_fire), listOf(
                "#FF1F0423", "#FF8B1D7E", "#FFDC4268", "#FFF1BBD5",
                "#FF8A9F78", "#FF3FCAE9", "#FFA46671", "#FFEED8CD",
                "#FF06BDBB", "#FF97DFEB"
            )
        ), ColorTable(
            name = getString(R.string.color_autums_day), listOf(
                "#FF5F2C8B", "#FFB75B04", "#FFFDE05E", "#FFEF3125",
                "#FF018AF2", "#FF38ECC7", "#FFFC7B03", "#FF20C4FF",
                "#FFFE4F92", "#FFFD7CA2"
            )
        ), ColorTable(
            name = getString(R.string.color_embers), listOf(
                "#FF5A0143", "#FFFE1CFC", "#FFFF2498", "#FF52F5FA",
                "#FF03648E", "#FF03D5FA", "#FF960469", "#FF15B7C6",
                "#FF38ECC7", "#FFF5C561"
            )
        ), ColorTable(
            name = getString(R.string.color_deep_night), listOf(
                "#FFA899B6", "#FF9889A6", "#FF7A6574", "#FF435654",
                "#FF2B4D4C", "#FFC49792", "#FFA5DEF9", "#FF97F9FC",
                "#FFFE9389", "#FFEDAF96"
            )
        ), ColorTable(
            name = getString(R.string.color_snake), listOf(
                "#FFFC8235", "#FFFEFF77", "#FFFEE883", "#FF39869A",
                "#FF291135", "#FF1D9A8C", "#FFD3F499", "#FF446337",
                "#FFE84757", "#FF2E3047"
            )
        )
    )
}

/**
 * Opens the app's store listing. The market scheme is handled by an installed store app. When no
 * app handles it, startActivity throws ActivityNotFoundException and the catch opens the listing's
 * web page instead.
 */
fun Activity.openAppStore() {
    val uri = Uri.parse("market://details?id=com.norribex.fill.color")
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
    // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
    // NEW_DOCUMENT together with MULTIPLE_TASK starts it in a task of its own, so each call adds a
    // separate recents entry.
    goToMarket.addFlags(
        Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
    )
    try {
        startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {
        // The fallback intent carries none of the flags above and is not wrapped in a try, so if
        // nothing can handle the web link, the exception reaches the caller.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.norribex.fill.color")
            )
        )
    }
}

/**
 * The form the callers use, AppUtils.x(receiver), for the extensions above.
 */
object AppUtils {
    /**
     * Each method here only forwards to the extension of the same name, so the behaviour is
     * identical. This includes the shared DataStore instance.
     */
    fun getDataStore2(context: Context): DataStore<Preferences> = context.getDataStore2()

    /**
     * Like the extension, this returns a freshly built list with resource strings resolved against
     * the given context.
     */
    fun buildColorTables(context: Context): ArrayList<ColorTable> = context.buildColorTables()

    fun openAppStore(activity: Activity) = activity.openAppStore()
}
