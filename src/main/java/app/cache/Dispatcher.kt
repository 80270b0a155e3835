/*
 * Dispatcher is one class that serves many unrelated callback roles, one per instance: each
 * constructor fixes an integer kind and a single untyped target, and most methods cast target to
 * the type that role needs, so calling a method that belongs to another role fails with
 * ClassCastException. The top-level functions and several methods form a small network cache:
 * cacheFileName builds a sanitized, length-limited name, getNetworkCacheDir makes sure the
 * directory exists, and writeTempCacheFile streams data into it. Kind also picks the loader
 * factory built in t0 and the insets handling in u. The remaining methods forward to the target:
 * latch countdowns, lock calls, remote-config lookups, property-descriptor objects, WebView
 * messages and ad callbacks.
 */
package app.cache

import B1.t_2

import kotlin.jvm.internal.Ref

import E7.f_2
import E7.g_2

import F1.D_2
import F1.G_2

import G7.w_2

import H7.l
import H7.n_2

import J2.A_2
import J2.B_2

import M6.K_2
import M6.O_2
import M6.a0_2
import M6.d0_2
import M6.g0_2
import M6.u0_2

import O4.k
import O4.r_2

import S.u_2
import S.x0_2
import S.z0_2

import S6.H_2
import S6.I_2
import S6.P_2
import S6.W_2
import S6.v_2

import V6.L_2
import V6.M_2
import V6.V_2

import android.content.ContentResolver
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2

import b7.x_2

import binding.FourViewBinding
import com.norribex.coloringbook.ui.activity.StartOpenActivity
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

import h3.p_2

import adtypes.AdLoadListener
import adtypes.LoadedAd
import ads2.AdController
import app.fill.StartOpenCallback

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.locks.Lock

import k7.m_2
import k7.o_2

import m4.e0_2

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException

import app.ads2.b1_2

import app.cache.b_2

import kotlin.Lazy

import z1.i_2

/** Calculates an appropriate file name based on the md5 or the text contents.  */
fun cacheFileName(cacheKey: String, fileExtension: b_2, isTemp: Boolean): String {
    // The extension comes from the b_2 value; when isTemp is set it is first combined with ".temp"
    // before any length is measured.
    var extension = fileExtension.b
    if (isTemp) {
        extension = u0.a_2.j(".temp", extension)
    }
    var diskCacheKey: String = cacheKey.replace("\\W+".toRegex(), "")
    // The key and the extension together may use 242 characters, so a 5-character extension leaves
    // maxLength 237.
    val maxLength = 242 - extension.length
    if (diskCacheKey.length > maxLength) {
        try {
            // Keys that are too long are replaced by their MD5 digest, so the key part becomes a
            // fixed 32 hex characters.
            val messageDigest = MessageDigest.getInstance("MD5")
            val digest = messageDigest.digest(diskCacheKey.toByteArray())
            val builder = StringBuilder()
            for (i in digest.indices) {
                // "%02x" formats each byte as exactly two lowercase hex digits, negative bytes
                // included, so 16 digest bytes give 32 characters.
                builder.append(String.format("%02x", digest[i]))
            }
            diskCacheKey = builder.toString()
        } catch (e: NoSuchAlgorithmException) {
            // If MD5 is unavailable, the key is cut to its first maxLength characters instead.
            diskCacheKey = diskCacheKey.substring(0, maxLength)
        }
    }
    return u0.a_2.k("lottie_cache_", diskCacheKey, extension)
}

/**
 * Reads the named int field of ImageView by reflection and returns it only when it lies strictly
 * between 0 and Int.MAX_VALUE; any other value gives 0. A missing field or a failed read is passed
 * to e0_2.m and also gives 0.
 */
fun readViewIntField(fieldName: String, view: ImageView?): Int {
    var result = 0
    try {
        val field = ImageView::class.java.getDeclaredField(fieldName)
        field.isAccessible = true
        val fieldValue = field.get(view) as Int
        if (fieldValue > 0 && fieldValue < Int.MAX_VALUE) {
            result = fieldValue
        }
    } catch (e: Exception) {
        e0_2.m(e)
    }
    return result
}

/**
 * The class implements every interface at once, but only the methods that match an instance's kind
 * and target can run without a failed cast.
 */
open class Dispatcher :
    W1.a_2,
    u_2,
    J5.b_2,
    g_2,
    F1.u_2,
    F1.a_2,
    z1.c_2,
    G_2,
    n_2,
    G2.d_2,
    AdLoadListener,
    S6.n_2,
    OnSuccessListener<Any?>,
    OnFailureListener,
    OnCanceledListener,
    o_2,
    T.u_2,
    WebMessageListenerBoundaryInterface {

    /**
     * Kind is fixed at construction; t0 and u branch on it, and the single-int constructor uses it
     * to choose a default target.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the one dependency of this instance; its runtime type depends on which constructor was
     * used.
     */
    @JvmField
    var target: Any? = null

    /**
     * The flag is ignored and target stays null until assigned through the field.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(container: M6.G_2) {
        kind = 21
        target = container
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(translators: List<*>) {
        kind = 19
        target = translators
    }

    /**
     * Only samWithReceiverResolvers is kept; storageManager must be an l, or the cast throws.
     */
    constructor(storageManager: H7.o_2, samWithReceiverResolvers: Iterable<*>) {
        kind = 1
        target = samWithReceiverResolvers
        storageManager as l
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    constructor(packageFragmentProvider: S6.L_2) {
        kind = 8
        target = packageFragmentProvider
    }

    constructor(transportFactoryProvider: D4.b_2) {
        kind = 23
        target = transportFactoryProvider
    }

    constructor(lock: Lock) {
        kind = 15
        target = lock
    }

    /**
     * Kind 22 gets a one-count latch that onSuccess, onFailure and onCanceled release; kind 28
     * gets the lazy value read by getConfigString; kinds without a case get an empty ArrayDeque.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> target = D_2(7)
            14 -> target = L4.c_2(9)
            22 -> target = CountDownLatch(1)
            28 -> target = lazy(B_2(2))
            else -> target = ArrayDeque<Any?>()
        }
    }

    /**
     * Looks the key up in the active configs first, then in the defaults, then falls back to an
     * empty string. A JSONException counts as absent.
     */
    fun getConfigString(value: String): String {
        val config = (target as Lazy<*>).value as Q2.c_2
        val remoteConfig = config.a().g
        val activeConfigs = remoteConfig.c
        val activeContainer = N4.j_2.b(activeConfigs)
        var defaultValue: String? = null
        var string: String?
        if (activeContainer != null) {
            string = try {
                activeContainer.b.getString(value)
            } catch (e: JSONException) {
                null
            }
        } else {
            string = null
        }
        if (string != null) {
            // Only a value found in the active configs triggers this call on remoteConfig with the
            // key and the active container.
            remoteConfig.a(value, N4.j_2.b(activeConfigs))
        } else {
            val defaultsContainer = N4.j_2.b(remoteConfig.d)
            if (defaultsContainer != null) {
                try {
                    defaultValue = defaultsContainer.b.getString(value)
                } catch (e: JSONException) {
                }
            }
            if (defaultValue != null) {
                string = defaultValue
            } else {
                // Reached only when neither container yields the key; the result becomes "".
                N4.j_2.d(value, "String")
                string = ""
            }
        }
        return string
    }

    fun getImageView(): ImageView? {
        // Returns null once the referenced view has been collected, and throws if the view is not
        // an ImageView.
        return (target as WeakReference<*>).get() as View? as ImageView?
    }

    override fun C(manager: AssetManager?, assetPath: String?): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.j_2(manager, assetPath, 0)
    }

    /**
     * Sets the shared flag when classId equals x_2.b and returns null in every case.
     */
    override fun D(classId: r7.b_2, source: X6.a_2): m_2? {
        if (classId == x_2.b) {
            (target as Ref.BooleanRef).element = true
        }
        return null
    }

    @Throws(IOException::class)
    override fun E(source: Any?, name: String?): InputStream? {
        // Names whose ordinal is 0 or 1 are rejected with IllegalStateException; all others are
        // delegated to the wrapped J5.b_2.
        val ordinal = J5.a_2.b(name).ordinal
        if (ordinal == 0 || ordinal == 1) {
            throw IllegalStateException()
        }
        return (target as J5.b_2).E(source, name)
    }

    /**
     * Sends the event through the transport under "FIREBASE_APPQUALITY_SESSION" with json
     * encoding; the transformer is built from this instance.
     */
    fun sendSessionEvent(sessionEvent: r_2) {
        val transport = (target as D4.b_2).get() as e3.e_2
        val encoding = e3.b_2("json")
        val transformer = A_2(this, 4)
        (transport as p_2).a("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .a(e3.a_2(sessionEvent, e3.c_2.DEFAULT), com.google.firebase.messaging.h_2(11))
    }

    fun getNetworkCacheDir(): File {
        val provider = target as k
        val file = File(provider.a.cacheDir, "lottie_network_cache")
        // A plain file with the directory's name is deleted so that mkdirs can create the
        // directory; the result of mkdirs is not checked.
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    fun setImageDrawable(drawable: Drawable?): Boolean {
        // The drawable is set only on the main thread and only while the view is still referenced;
        // every other case returns false.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            val view = (target as WeakReference<*>).get() as View?
            if (view != null) {
                (view as ImageView).setImageDrawable(drawable)
                if (drawable is AnimationDrawable) {
                    // Animated drawables are started immediately after being set.
                    drawable.start()
                }
                return true
            }
        } else {
            e0_2.D(5, null, "Can't set a drawable into view. You should call ImageLoader on UI thread for it.")
        }
        return false
    }

    /**
     * Writes into a temp-named file in the network cache dir and returns it; an existing file with
     * that name is overwritten.
     */
    @Throws(IOException::class)
    fun writeTempCacheFile(cacheKey: String, stream: InputStream, fileExtension: b_2): File {
        val fileName = cacheFileName(cacheKey, fileExtension, true)
        val file = File(getNetworkCacheDir(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            // The input stream is closed in the outer finally, so it is closed even when opening
            // or writing the file fails.
            stream.close()
        }
        return file
    }

    override fun a(uri: Uri?): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver?, uri, 1)
    }

    /**
     * Visitor methods that return null ignore the descriptor; only h, k, n, q and w build a
     * result.
     */
    override fun b(descriptor: w_2?, data: Any?): Any? {
        return null
    }

    override fun d(descriptor: V6.w_2?, data: Any?): Any? {
        return null
    }

    /**
     * Builds a t_2 from the builder's fields in the order b, c, d, f, g, h, i, which differs from
     * the order in which they are read.
     */
    override fun e(): Any {
        val builder = target as b1_2
        val valueB = builder.b as E1.d_2?
        val valueG = builder.g as B1.u_2?
        val valueH = builder.h as B1.w_2?
        val valueC = builder.c as E1.d_2?
        val valueD = builder.d as E1.d_2?
        val valueF = builder.f as E1.d_2?
        val valueI = builder.i as A.c_2?
        return t_2(valueB, valueC, valueD, valueF, valueG, valueH, valueI)
    }

    /**
     * Searches every fragment of the class's package and returns the first non-null match from an
     * F7.d_2 fragment; other fragment types are skipped.
     */
    override fun f(classId: r7.b_2): f_2? {
        val packageFqName = classId.g()
        for (fragment in D8.b_2.x0(target as I_2, packageFqName) as ArrayList<*>) {
            if (fragment is F7.d_2) {
                val found = fragment.m.f(classId)
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }

    /**
     * While the view is alive the id is the view's hash code; after it is collected, this object's
     * hash code is used instead.
     */
    fun getId(): Int {
        val view = (target as WeakReference<*>).get() as View?
        return if (view == null) hashCode() else view.hashCode()
    }

    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun h(descriptor: v_2, data: Any?): Any? {
        // k, n and q all delegate here, so those descriptor kinds get the same M6.I_2 wrapper over
        // the container.
        return M6.I_2(target as M6.G_2, descriptor)
    }

    /**
     * Copies the whole stream into the file using a 64 KiB buffer borrowed from the array pool. It
     * returns true only when every byte is written and the stream closed; an IOException is logged
     * at debug level if enabled, and false is returned.
     */
    override fun i(data: Any?, file: File?, options: i_2?): Boolean {
        val stream = data as InputStream
        val arrayPool = target as C1.g_2
        val buffer = arrayPool.c(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            output.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (e: IOException) {
                }
            }
            // The buffer goes back to the pool in finally, on success and failure alike. The input
            // stream is not closed here.
            arrayPool.g(buffer)
        }
        return success
    }

    override fun j() {}

    override fun k(descriptor: M_2, data: Any?): Any? {
        return h(descriptor, data)
    }

    override fun lock() {
        (target as Lock).lock()
    }

    override fun m(descriptor: V_2?, data: Any?): Any? {
        return null
    }

    override fun n(descriptor: L_2, data: Any?): Any? {
        return h(descriptor, data)
    }

    override fun o(descriptor: S6.C_2?, data: Any?): Any? {
        return null
    }

    /**
     * Cancellation, failure and success all count the latch down, so a waiter is released whatever
     * the task's outcome.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onPostMessage(
        view: WebView?,
        message: InvocationHandler?,
        sourceOrigin: Uri?,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler?
    ) {
        val boundaryMessage = D8.b_2.w(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val ports = boundaryMessage.ports
        // Each incoming port is wrapped in an L4.c_2 so the message can carry it.
        val portCompats = arrayOfNulls<L4.c_2>(ports.size)
        for (i in ports.indices) {
            val port = ports[i]
            val portCompat = L4.c_2(24, false)
            portCompat.c = D8.b_2.w(WebMessagePortBoundaryInterface::class.java, port) as WebMessagePortBoundaryInterface
            portCompats[i] = portCompat
        }
        val webMessage: Q0.c_2?
        if (R0.m_2.a.b()) {
            val payload = D8.b_2.w(
                WebMessagePayloadBoundaryInterface::class.java,
                boundaryMessage.messagePayload
            ) as WebMessagePayloadBoundaryInterface
            val type = payload.type
            if (type != 0) {
                if (type != 1) {
                    webMessage = null
                } else {
                    val arrayBuffer = payload.asArrayBuffer
                    webMessage = Q0.c_2(arrayBuffer)
                }
            } else {
                val text = payload.asString
                webMessage = Q0.c_2(text)
            }
        } else {
            // When the check fails, the plain data string is used as the message.
            val text = boundaryMessage.data
            webMessage = Q0.c_2(text)
        }
        if (webMessage != null) {
            val replyBoundary: IsomorphicObjectBoundaryInterface =
                D8.b_2.w(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
            // The reply proxy's peer is created once per boundary object and passed on so the
            // target can answer.
            val peer = replyBoundary.getOrCreatePeer(A5.a_2(replyBoundary, 1)) as R0.i_2
            (target as Q0.d_2).onPostMessage(view, webMessage, sourceOrigin, isMainFrame, peer)
        }
    }

    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun p(descriptor: S6.f_2?, data: Any?): Any? {
        return null
    }

    override fun q(descriptor: S6.k, data: Any?): Any? {
        return h(descriptor, data)
    }

    override fun r(descriptor: W_2?, data: Any?): Any? {
        return null
    }

    override fun onAdFailedToLoad(adError: NullPointerException) {
        // A failed ad load goes straight to the preview screen of the start activity.
        StartOpenActivity.openPreview(target as StartOpenActivity)
    }

    override fun t(view: View?): Boolean {
        // The next index comes from the view passed in, but the move is applied to the target's
        // pager. It happens only when input is enabled, and the event is always reported as handled.
        val nextItem = (view as ViewPager2).currentItem + 1
        val pager = (target as FourViewBinding).g as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(nextItem, true)
        }
        return true
    }

    /**
     * Kind 9 uses the asset manager, 10 the loader factory, 11 resources plus a Uri-to-InputStream
     * loader taken from factory (so factory must be non-null there), and 13 wraps this instance.
     * All other kinds expect an L4.c_2 target, as kind 14's default provides.
     */
    override fun t0(factory: F1.A_2?): F1.t_2 {
        when (kind) {
            9 -> {
                val assetManager = target as AssetManager?
                return F1.b_2(0, assetManager, this)
            }
            10 -> {
                val loaderFactory = target as D_2?
                return F1.c_2(loaderFactory, 1)
            }
            11 -> {
                val uriLoader = factory!!.b(Uri::class.java, InputStream::class.java)
                val resources = target as Resources?
                return F1.b_2(resources, uriLoader)
            }
            13 -> return F1.H_2(this)
            else -> return G1.a_2(target as L4.c_2?)
        }
    }

    override fun u(view: View?, insets: z0_2?): z0_2? {
        when (kind) {
            6 -> {
                val layout = target as CoordinatorLayout
                // Work happens only when the insets differ from the stored ones; repeating the
                // same insets does nothing.
                if (!Objects.equals(layout.p, insets)) {
                    layout.p = insets
                    val hasInsets = insets!!.d() > 0
                    layout.q = hasInsets
                    // The layout skips drawing only when it has no insets to draw and no
                    // background.
                    layout.setWillNotDraw(!hasInsets && layout.background == null)
                    val windowInsets: x0_2 = insets.a
                    if (!windowInsets.m()) {
                        val childCount = layout.childCount
                        for (i in 0 until childCount) {
                            val child = layout.getChildAt(i)
                            S.V_2.a
                            if (child.fitsSystemWindows && (child.layoutParams as E.e_2).a != null &&
                                windowInsets.m()
                            ) {
                                break
                            }
                        }
                    }
                    // A layout pass is requested after every change so children can respond to the
                    // new insets.
                    layout.requestLayout()
                }
                return insets
            }
            else -> {
                // For every kind other than 6, three inset values are stored in m, n and o before
                // e() is called; insets are returned unchanged in both branches.
                val valueA = insets!!.a()
                val insetsTarget = target as P3.g_2
                insetsTarget.m = valueA
                insetsTarget.n = insets.b()
                insetsTarget.o = insets.c()
                insetsTarget.e()
                return insets
            }
        }
    }

    override fun unlock() {
        (target as Lock).unlock()
    }

    override fun v(descriptor: S6.M_2?, data: Any?): Any? {
        return null
    }

    /**
     * Counts the descriptor's accessors (0 to 2) and, with its var flag, picks one of six classes;
     * for example, a var with both O() and R() non-null gives O_2.
     */
    override fun w(descriptor: P_2, data: Any?): Any? {
        val accessorCount = (if (descriptor.O() != null) 1 else 0) + (if (descriptor.R() != null) 1 else 0)
        val isVar = descriptor.Q()
        val container = target as M6.G_2
        if (isVar) {
            if (accessorCount == 0) {
                return K_2(container, descriptor)
            }
            if (accessorCount == 1) {
                return M6.M_2(container, descriptor)
            }
            if (accessorCount == 2) {
                return O_2(container, descriptor)
            }
        } else {
            if (accessorCount == 0) {
                return a0_2(container, descriptor)
            }
            if (accessorCount == 1) {
                return d0_2(container, descriptor)
            }
            if (accessorCount == 2) {
                return g0_2(container, descriptor)
            }
        }
        throw u0_2("Unsupported property: $descriptor")
    }

    override fun x(descriptor: H_2?, data: Any?): Any? {
        return null
    }

    override fun onAdLoaded(ad: LoadedAd) {
        val loaderFactory = AdController.factory
        val activity = target as StartOpenActivity
        // A loaded splash ad is shown as an interstitial with placement "inter_splash";
        // StartOpenCallback receives the activity.
        loaderFactory.getAdController(activity).showInterstitial(activity, "inter_splash", StartOpenCallback(activity, 1))
    }
}
