/*
 * SessionsConfig is one class that serves many unrelated roles: the constructor records an integer
 * kind and fills delegate, and each interface method casts delegate to the type it needs. Kind 23
 * holds the app's meta-data Bundle, which b, h and n read as session settings. Kind 27 wraps a
 * ContentInfo used by D, g, r, s and toString. An InputStream delegate backs the byte readers B,
 * f, q and skip. A Continuation delegate is resumed by the network callbacks onResponse and
 * onFailure. A caller must use only the methods that match the kind it built, since a mismatched
 * cast throws at runtime.
 */
package app.sessions

import B1.k
import B1.o_2

import E8.T_2
import E8.f_2
import E8.l
import E8.r_2

import F1.t_2
import F1.u_2

import I1.m_2

import I7.z_2

import P3.g_2

import Q4.n_2

import R5.K_2

import S.e_2

import S6.A_2
import S6.v_2

import T6.h_2

import V6.w_2

import android.app.ActivityManager
import android.content.ClipData
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.os.Build
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import binding.FourViewBinding
import com.bumptech.glide.load.data.j_2

import drawing.DrawTouchListener

import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque
import java.util.HashSet
import java.util.Optional

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import n8.O_2

/**
 * Holds one of several small implementations; [kind] tells which one and [delegate] holds its state.
 */
class SessionsConfig : W1.a_2, J5.b_2, f_2, l, u_2, F1.a_2, m_2, n2.a_2, p2.a_2, S6.u_2, x2.b_2, T.u_2, n_2, S7.a_2, e_2, DrawTouchListener, ItemClickListener {
    /**
     * Set once by every constructor and never changed afterwards; toString checks it for 27.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped on purpose: each method casts it to what it expects, so calling a method built for
     * another kind throws ClassCastException.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * The name callers read [delegate] under: TurnOnDialog's button (kind 3), DrawingArea's BrushActivity.
     */
    val value: Any?
        get() = delegate

    /**
     * Sets only kind and leaves delegate null, so any method that casts delegate to a non-null
     * type fails on this object.
     */
    constructor(kind: Int, collapsed: Boolean) {
        this.kind = kind
    }

    /**
     * Wraps an existing object, such as an InputStream or a Continuation, that the matching
     * methods will cast.
     */
    constructor(from: Any?, kind: Int) {
        this.kind = kind
        this.delegate = from
    }

    /**
     * Kind 9 gets F1.q_2(500L), kind 16 gets an empty ArrayDeque that recycle fills, and kind 29
     * and every other kind get a HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                delegate = F1.q_2(500L)
            }
            29 -> {
                delegate = HashSet<Any?>()
            }
            16 -> {
                val companion = V1.o_2.a
                delegate = ArrayDeque<Any?>(0)
            }
            else -> {
                delegate = HashSet<Any?>()
            }
        }
    }

    /**
     * Kind 23 reads manifest meta-data, kind 25 sizes an R5.p_2 from the heap class, and any other
     * kind gets z2.a_2(context, 4).
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        if (kind != 23) {
            if (kind != 25) {
                delegate = z2.a_2(context, 4)
            } else {
                val companion = K_2.a
                val activityManager = context.getSystemService("activity") as ActivityManager
                // 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP, which selects largeMemoryClass. The
                // Long arithmetic avoids Int overflow before dividing: a class of 192 gives 192 *
                // 1048576 / 7 = 28760941.
                val memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) {
                    activityManager.largeMemoryClass
                } else {
                    activityManager.memoryClass
                }
                // One seventh of the available memory class, in bytes.
                delegate = R5.p_2((memoryClass * 1048576L / 7L).toInt())
            }
        } else {
            val applicationInfo2 = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            // metaData is null when the manifest declares none; substituting Bundle.EMPTY lets b,
            // h and n call containsKey without a null check.
            val metaData: Bundle? = applicationInfo2.metaData
            delegate = metaData ?: Bundle.EMPTY
        }
    }

    /**
     * Kind 3 keeps the text view so value returns it; the layout argument is not stored.
     */
    constructor(viewGroup: ConstraintLayout, appCompatTextView: AppCompatTextView) {
        this.kind = 3
        delegate = appCompatTextView
    }

    /**
     * On API 30 (R) and later it builds S.z_2 with the view in d; older releases use R0.p_2
     * instead.
     */
    constructor(view: View) {
        this.kind = 28
        delegate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val impl = S.z_2(view, 3)
            impl.d = view
            impl
        } else {
            R0.p_2(view, 3)
        }
    }

    /**
     * Also kind 28, but built from a controller that was obtained already, so no view is stored.
     */
    constructor(windowInsetsController: WindowInsetsController) {
        this.kind = 28
        val impl = S.z_2(null, 3)
        impl.f = windowInsetsController
        delegate = impl
    }

    constructor(payload: ContentInfo) {
        this.kind = 27
        delegate = payload
    }

    /**
     * This builder-style override and the others that return this ignore their argument, so
     * chaining them leaves the object unchanged.
     */
    override fun A(parameters: List<*>): S6.u_2 {
        return this
    }

    /**
     * Returns the next byte as 0..255. At end of stream it throws I1.l instead of returning -1.
     */
    @Throws(IOException::class)
    override fun B(): Short {
        val read = (delegate as InputStream).read()
        if (read != -1) {
            return read.toShort()
        }
        throw I1.l()
    }

    override fun C(manager: AssetManager, assetPath: String): com.bumptech.glide.load.data.e_2 {
        return j_2(manager, assetPath, 1)
    }

    override fun D(): Int {
        return (delegate as ContentInfo).flags
    }

    /**
     * Output from the wrapped J5.b_2 is wrapped in F5.b_2 only when the uri's J5.a_2 ordinal is 0
     * or 1; any other ordinal returns the stream unchanged.
     */
    @Throws(IOException::class)
    override fun E(extra: Any?, uri: String): InputStream {
        val result: InputStream = (delegate as J5.b_2).E(extra, uri)
        val ordinal = J5.a_2.b(uri).ordinal
        if (ordinal != 0 && ordinal != 1) {
            return result
        }
        return F5.b_2(result)
    }

    override fun F(): S6.u_2 {
        return this
    }

    /**
     * The view is hidden only while it has a parent, but the g_2 delegate gets a(0) in every case.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (delegate as g_2).a(0)
    }

    /**
     * Clearing b and c drops the old references before the parser is pooled; the lock guards the
     * shared ArrayDeque, which is not thread-safe.
     */
    @Synchronized
    fun recycle(parser: y1.c_2) {
        parser.b = null
        parser.c = null
        (delegate as ArrayDeque<Any?>).offer(parser)
    }

    override fun a(owner: S6.l): S6.u_2 {
        return this
    }

    /**
     * Returns null, not false, when the key is absent, so the caller can tell an unset value from
     * one that is turned off.
     */
    override fun b(): Boolean? {
        val bundle = delegate as Bundle
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return bundle.getBoolean("firebase_sessions_enabled")
        }
        return null
    }

    override fun build(): v_2 {
        return delegate as K7.b_2
    }

    override fun c(parameters: List<*>): S6.u_2 {
        return this
    }

    /**
     * A null result from the delegate becomes Optional.empty().
     */
    override fun convert(value: Any?): Any? {
        return Optional.ofNullable((delegate as l).convert(value as O_2))
    }

    override fun d(name: r7.f_2): S6.u_2 {
        return this
    }

    override fun e(): Any {
        val holder = delegate as B1.n_2
        return k(holder.c as o_2, holder.d as A.c_2)
    }

    /**
     * Big-endian: the first byte is the high one, so bytes 0x12 then 0x34 give 0x1234 = 4660. End
     * of stream on either read throws.
     */
    @Throws(IOException::class)
    override fun f(): Int {
        return B().toInt() shl 8 or B().toInt()
    }

    override fun g(): Int {
        return (delegate as ContentInfo).source
    }

    /**
     * The stored integer counts seconds, so 1800 becomes a 30-minute Duration; a missing key gives
     * null.
     */
    override fun h(): Duration? {
        var timeout: Duration? = null
        val bundle = delegate as Bundle
        if (bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
            timeout = bundle.getInt("firebase_sessions_sessions_restart_timeout").toDuration(DurationUnit.SECONDS)
        }
        return timeout
    }

    override fun i(additionalAnnotations: h_2): S6.u_2 {
        return this
    }

    /**
     * A suspend no-op that returns immediately.
     */
    override suspend fun j() {
    }

    override fun k(): S6.u_2 {
        return this
    }

    override fun l(value: w_2): S6.u_2 {
        return this
    }

    override fun m(): S6.u_2 {
        return this
    }

    /**
     * Returns null when the manifest sets no sampling rate.
     */
    override fun n(): Double? {
        val bundle = delegate as Bundle
        if (bundle.containsKey("firebase_sessions_sampling_rate")) {
            return bundle.getDouble("firebase_sessions_sampling_rate")
        }
        return null
    }

    override fun o(modality: A_2): S6.u_2 {
        return this
    }

    /**
     * Kind 17, TemplateFragment's slider: the tap has no action.
     */
    override fun onItemSelected(position: Int) {
    }

    /**
     * The suspended caller resumes with the call's throwable.
     */
    override fun onFailure(call: E8.c_2, t: Throwable) {
        val continuation = delegate as Continuation<Any?>
        continuation.resumeWithException(t)
    }

    /**
     * Every branch resumes the continuation exactly once: with the body, with a
     * KotlinNullPointerException when the body is null, or with E8.p_2 when response.a.g() is
     * false.
     */
    override fun onResponse(call: E8.c_2, response: T_2) {
        val continuation = delegate as Continuation<Any?>
        if (response.a.g()) {
            val body = response.b
            if (body == null) {
                val request = call.request()
                // The request's r_2 tag gives the invoked method, which names the declaring class
                // and method in the error message.
                val invocation = r_2::class.java.cast(request.e.get(r_2::class.java))!!
                val method = invocation.a
                val message = "Response from " + method.declaringClass.name + "." + method.name +
                    " was null but response body type was declared as non-null"
                continuation.resumeWithException(KotlinNullPointerException(message))
            } else {
                continuation.resume(body)
            }
        } else {
            continuation.resumeWithException(E8.p_2(response))
        }
    }

    override fun p(): S6.u_2 {
        return this
    }

    /**
     * Keeps reading after short reads until length bytes arrive or the stream ends. If length is
     * 10 and the stream gives 4 then ends, it returns 4; it throws only when the stream ends
     * before any byte. A length of 0 returns 0 without reading.
     */
    @Throws(IOException::class)
    override fun q(length: Int, buffer: ByteArray): Int {
        var total = 0
        var read = 0
        while (total < length) {
            read = (delegate as InputStream).read(buffer, total, length - total)
            if (read == -1) {
                break
            }
            total += read
        }
        if (total == 0 && read == -1) {
            throw I1.l()
        }
        return total
    }

    override fun r(): ContentInfo {
        return (delegate as ContentInfo)
    }

    override fun s(): ClipData {
        return (delegate as ContentInfo).clip
    }

    /**
     * When stream.skip makes no progress, reading one byte tells a stalled stream from its end.
     * With n = 100 and a stream that ends after 60 bytes, it returns 60.
     */
    @Throws(IOException::class)
    override fun skip(n: Long): Long {
        if (n < 0) {
            return 0
        }
        var my: Long = n
        while (my > 0) {
            val stream = delegate as InputStream
            val skip = stream.skip(my)
            if (skip > 0) {
                my -= skip
            } else {
                if (stream.read() != -1) {
                    my -= 1
                } else {
                    break
                }
            }
        }
        return n - my
    }

    override fun t(view: View): Boolean {
        // Moves to the page before the one shown. The move happens only when input is enabled, yet
        // true is returned either way.
        val currentItem = (view as ViewPager2).currentItem - 1
        // The target index comes from the view passed in, but the page is changed on the binding's
        // pager g.
        val pager = (delegate as FourViewBinding).g as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(currentItem, true)
        }
        return true
    }

    /**
     * The factory argument is ignored; every loader gets this object as its callback.
     */
    override fun t0(factory: F1.A_2): t_2 {
        return F1.b_2(0, delegate as AssetManager, this)
    }

    /**
     * Only kind 27 has a custom text; other kinds use the default toString.
     */
    override fun toString(): String {
        if (kind != 27) {
            return super.toString()
        }
        return "ContentInfoCompat{" + (delegate as ContentInfo) + "}"
    }

    /**
     * Maps each supertype of current to owner.f of its class descriptor, in the order p() lists
     * them. Supertypes whose classifier is missing, is not an S6.f_2, or maps to null are left
     * out.
     */
    override fun u(node: Any?): Iterable<*> {
        val current = node as S6.f_2
        val owner = delegate as R6.p_2
        val list = ArrayList<f7.i_2>()
        for (supertype: z_2 in current.x().p()) {
            val classifier = supertype.E0().o()
            val original = classifier?.a()
            val classDescriptor = original as? S6.f_2
            var result: f7.i_2? = null
            if (classDescriptor != null) {
                result = owner.f(classDescriptor)
            }
            if (result != null) {
                list.add(result)
            }
        }
        return list
    }

    override fun v(kind: S6.c_2): S6.u_2 {
        return this
    }

    override fun w(visibility: S6.p_2): S6.u_2 {
        return this
    }

    override fun x(): S6.u_2 {
        return this
    }

    override fun y(type: z_2): S6.u_2 {
        return this
    }

    override fun z(): S6.u_2 {
        return this
    }

    companion object {
        /**
         * Volatile, so an instance assigned on one thread is visible to every other thread.
         */
        @JvmField
        @Volatile
        var instance: SessionsConfig? = null
    }
}
