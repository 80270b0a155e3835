/*
 * One class provides several unrelated behaviours, and the kind value fixed at construction
 * decides which branch runs. With kind 0, a, b and d open, report and close an
 * AssetFileDescriptor; any other kind uses an InputStream. c runs a task on a short-lived
 * single-thread executor. createComponentGraph, get and i all read context, so context must be set
 * before any of them is called. t0 uses kind to choose which loader to return.
 */
package app.bootstrap

import F1.A_2
import F1.b_2
import F1.h_2
import F1.p_2
import F1.t_2
import F1.u_2
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.net.ConnectivityManager
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ContextFactory : u_2, h_2, V1.h_2, E0.b_2, h0.i_2 {

    // Selects which of the merged behaviours this instance provides
    @JvmField
    val kind: Int

    /**
     * Null after the no-argument constructor, so get and i throw NullPointerException and
     * createComponentGraph throws IllegalStateException until it is set.
     */
    @JvmField
    var context: Context? = null

    constructor() {
        kind = 7
    }

    constructor(context: Context?, kind: Int) {
        this.kind = kind
        this.context = context
    }

    /**
     * Keeps the application context instead of the given one, so the stored context lives as long
     * as the application.
     */
    constructor(context: Context) {
        kind = 6
        this.context = context.applicationContext
    }

    /**
     * a, b and d must agree: for kind 6, b calls openRawResource and d casts to InputStream; a
     * kind-0 result given to a non-0 instance's d would throw ClassCastException.
     */
    override fun a(): Class<*> = when (kind) {
        0 -> AssetFileDescriptor::class.java
        else -> InputStream::class.java
    }

    override fun b(resources: Resources, i: Int, theme: Resources.Theme?): Any? = when (kind) {
        0 -> resources.openRawResourceFd(i)
        else -> resources.openRawResource(i)
    }

    override fun c(callback: D8.b_2) {
        val threadFactory = h0.a_2("EmojiCompatInitializer")
        // Core size 0, maximum 1 and an unbounded deque mean at most one worker thread exists and
        // extra tasks wait in the queue.
        val executor = ThreadPoolExecutor(
            0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque<Runnable>(), threadFactory
        )
        // Lets the lone worker end after 15 idle seconds, so the pool holds no thread once the
        // task is done.
        executor.allowCoreThreadTimeOut(true)
        executor.execute(E8.m_2(this, callback, executor, 21))
    }

    @Throws(IOException::class)
    override fun d(o: Any?) {
        when (kind) {
            0 -> (o as AssetFileDescriptor).close()
            else -> (o as InputStream).close()
        }
    }

    /**
     * Fields are filled in the order b, c, d, f, g, h, and later steps read fields set earlier, so
     * reordering the assignments would pass nulls into the providers.
     */
    fun createComponentGraph(): h3.j_2 {
        val context = this.context
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val component = h3.j_2()
        component.b = j3.a_2.a(h3.m_2.a)
        val contextInstance = m3.c_2(context, 2)
        component.c = contextInstance
        val primaryFactory = i3.e_2(contextInstance, 0)
        component.d = j3.a_2.a(i3.g_2(contextInstance, primaryFactory))
        val componentContext = component.c
        component.f = i3.e_2(componentContext, 1)
        val contextScopedProvider = j3.a_2.a(m3.c_2(componentContext, 1))
        val secondaryFactory = component.f
        val sharedProvider = j3.a_2.a(h3.s_2(secondaryFactory, contextScopedProvider))
        component.g = sharedProvider
        val emptyInstance = m3.c_2()
        val currentContext = component.c
        val scheduler = m3.d_2(currentContext, sharedProvider, emptyInstance)
        val baseProvider = component.b
        val registryProvider = component.d
        // The same sharedProvider fills several slots in all three stages, which are then combined
        // and wrapped into h.
        val firstStage = h3.s_2(baseProvider, registryProvider, scheduler, sharedProvider, sharedProvider)
        val secondStage = n3.j_2(
            currentContext, registryProvider, sharedProvider, scheduler,
            baseProvider, sharedProvider, sharedProvider
        )
        val thirdStage = m3.d_2(baseProvider, sharedProvider, scheduler, sharedProvider)
        component.h = j3.a_2.a(h3.s_2(firstStage, secondStage, thirdStage))
        return component
    }

    /**
     * "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
     */
    override fun get(): Any? =
        context!!.getSystemService("connectivity") as ConnectivityManager?

    override fun i(configuration: A0.j_2): E0.c_2 {
        // require throws IllegalArgumentException when the callback is missing or the name is null
        // or empty, and only then is a new configuration built on the stored context.
        val currentContext = context!!
        val callback = configuration.g as A0.v_2?
        require(callback != null) { "Must set a callback to create the configuration." }
        val name = configuration.c as String?
        require(!name.isNullOrEmpty()) {
            "Must set a non-null database name to a configuration that uses the no backup directory."
        }
        val noBackupConfiguration = A0.j_2(currentContext, name, callback, true)
        return F0.i_2(
            noBackupConfiguration.f as Context?,
            noBackupConfiguration.c as String?,
            noBackupConfiguration.g as A0.v_2?,
            noBackupConfiguration.d
        )
    }

    /**
     * Kinds 0 and 1 pass this instance as the loader; kind 2 asks the factory for the
     * Integer-to-InputStream loader; any other kind, such as 7, returns p_2(context, 1).
     */
    override fun t0(factory: A_2): t_2 = when (kind) {
        0 -> b_2(context, this)
        1 -> b_2(context, this)
        2 -> {
            val loader = factory.b(Int::class.javaObjectType, InputStream::class.java)
            b_2(context, loader)
        }
        else -> p_2(context, 1)
    }
}
