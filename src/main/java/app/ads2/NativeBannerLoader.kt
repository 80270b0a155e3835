/*
 * A single class that fills seven untyped slots and reads them back with casts. The types in those
 * slots depend on which callback role a given instance plays. As a banner callback it records
 * load, open and close state in a BannerCache, and on failure it opens a popup native ad from
 * "native_backup". As a native ad callback it stores loaded ads in a NativeAdManager, or drops the
 * failed unit and asks the manager for the next one. As a config update reader it parses JSON
 * messages from an HTTP stream and schedules delayed fetches of newer template versions. As an
 * annotation argument visitor it collects constants into a map and appends the finished annotation
 * to a list.
 */
package app.ads2

import ads.ResultCallback
import ads2.NativeAdManager
import ads2.BannerCache
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import annotations.AnnotationInfo
import binding.FourViewBinding
import binding.PopupBinding
import builtins.KnownAnnotations
import callbacks.NativePopupCallback
import com.norribex.admodule.data.AdUnitItem
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.manager.CustomNativeView
import com.norribex.coloringbook.R
import configerrors.ConfigParseException
import configerrors.ConfigServerException
import constants.ClassLiteral
import constants.ClassLiteralConstant
import constants.ConstantValue
import constants.EnumConstant
import constants.NormalClassValue
import core.AdCallback
import core.NativeAdCallback
import core.BannerFactory
import core.NativeAdFactory
import descriptors.ClassSymbol
import descriptors.SymbolSource
import json.AdUnitFormatter
import names.ClassRef
import names.SymbolName
import nested.NestedAnnotationVisitor
import realtime.ConfigFetcher
import realtime.ConfigListener
import realtime.FetchRetryTask
import reflect.AnnotationLoader
import visitor.ArgumentVisitor
import visitor.ArrayArgumentVisitor
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.util.Random
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * Every callback casts its slots with `as`, so calling a callback on an instance whose slots were
 * filled for another role throws ClassCastException.
 */
class NativeBannerLoader : ResultCallback, AdCallback, NativeAdCallback, ArgumentVisitor {

    // Each callback role below reuses these slots with its own types.
    @JvmField var context: Any? = null
    /**
     * The banner role keeps an optional AdCallback here that gets forwarded events. Other roles
     * keep the popup container, the native ad key, the HttpURLConnection or the annotation
     * argument map here.
     */
    @JvmField var listener: Any? = null
    /**
     * This slot holds a BannerCache, the AdUnitItem being loaded, a ConfigFetcher or, in visitEnd,
     * an AnnotationLoader.
     */
    @JvmField var cache: Any? = null
    /**
     * In the banner role this is the state key, and when it is null the key falls back to
     * defaultKey. Other roles keep a NativeAdManager or the annotation's ClassSymbol here.
     */
    @JvmField var placementId: Any? = null
    /**
     * This slot holds the fallback state key, the CustomNativeView to bind, the ConfigListener
     * used on featureDisabled, or the annotation ClassRef.
     */
    @JvmField var defaultKey: Any? = null
    /**
     * This slot holds the banner container, the load-state key, the ScheduledExecutorService for
     * retries, or the output list of AnnotationInfo.
     */
    @JvmField var holder: Any? = null
    /**
     * This slot holds the PlacementItem, the remaining AdUnitItem list, the Random used for retry
     * delays, or the SymbolSource.
     */
    @JvmField var payload: Any? = null

    /**
     * Slots start as null and are assigned afterwards by the caller, as showInPopup does for its
     * helper loader.
     */
    constructor()

    /** The screen banner's callback: [holder] is the banner's container, [payload] its placement. */
    constructor(cache: BannerCache, placementId: String, defaultKey: String, context: Context, holder: ViewGroup, payload: PlacementItem) {
        this.cache = cache
        this.placementId = placementId
        this.defaultKey = defaultKey
        this.context = context
        this.holder = holder
        this.payload = payload
    }

    override fun showInPopup(nativeType: String?) {
        val placement = payload as PlacementItem
        val isCollapsible = placement.nativeCollapsible
        val position = placement.position ?: "bottom"
        val backupKey = placementId as String?
        val currentContext = context as Context
        val container = holder as ViewGroup
        val scope = cache as BannerCache
        val callback = listener as AdCallback?
        val loader = NativeBannerLoader()
        loader.context = currentContext
        loader.listener = container
        loader.cache = scope
        loader.placementId = backupKey
        loader.defaultKey = "banner_home"
        loader.holder = callback
        loader.payload = nativeType

        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.ad_native_popup, container, false)
        val nativeView = ViewBindings.findChildViewById<CustomNativeView>(view, R.id.native_view_popup)
        // Inflation must produce the popup's CustomNativeView, and if it does not, the resource
        // name is reported in a NullPointerException.
        if (nativeView == null) {
            val resourceName = view.resources.getResourceName(R.id.native_view_popup)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val rootLayout = view as ConstraintLayout
        val binding = PopupBinding(rootLayout, nativeView)

        // The popup spans the full width, wraps its height and is created non-focusable.
        val popup = PopupWindow(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popup.animationStyle = R.style.AdPopupAnimation

        NativeAdManager.getNativeCache(currentContext).requestNative(
            currentContext, "native_backup",
            NativePopupCallback(loader, isCollapsible, binding, popup)
        )

        nativeView.imgClose?.setOnClickListener { popup.dismiss() }
        val gravity = if (position == "bottom") Gravity.BOTTOM else Gravity.TOP
        if (position == "top") {
            nativeView.imgClose?.rotation = 180f
        }
        popup.showAtLocation(container, gravity, 0, 0)
    }

    override fun onBannerShown(banner: BannerFactory, view: View) {
        (listener as AdCallback?)?.onBannerShown(banner, view)
        // For example, with placementId null and defaultKey "banner_home", the state is stored
        // under "banner_home".
        val key = placementId as String? ?: defaultKey as String
        (cache as BannerCache).getLoadState(key).apply {
            timeLoaded = System.currentTimeMillis()
            loaded = true
        }
    }

    override fun onBannerOpened() {
        val key = placementId as String? ?: defaultKey as String
        (cache as BannerCache).getLoadState(key).closed = false
    }

    override fun onBannerClosed() {
        val key = placementId as String? ?: defaultKey as String
        (cache as BannerCache).getLoadState(key).closed = true
    }

    override fun onBannerFailed(e: NullPointerException?) {
        // A failed banner still opens the backup popup first. It then marks the state loaded with
        // timeLoaded 0.
        showInPopup(null)
        val key = placementId as String? ?: defaultKey as String
        (cache as BannerCache).getLoadState(key).apply {
            loaded = true
            timeLoaded = 0L
        }
        // The container stays visible only if "native_backup" is already in loadedAds or cachedAds
        // at this moment. Otherwise it is set to GONE.
        val hasFallback = NativeAdManager.getNativeCache(context as Context).let {
            it.loadedAds.containsKey("native_backup") || it.cachedAds.containsKey("native_backup")
        }
        (holder as ViewGroup).visibility = if (hasFallback) View.VISIBLE else View.GONE
    }

    override fun onBannerLeftApp() {
        (listener as AdCallback?)?.onBannerLeftApp()
    }

    override fun onNativeFailed(error: String?) {
        Log.d(NativeAdManager.TAG, "onNativeFailed " + (listener as String?) + " " + error)
        // The unit list is changed in place, so the failed unit is removed from the same list that
        // loadNextNative receives for the next attempt.
        val units = payload as MutableList<AdUnitItem>
        units.remove(cache as AdUnitItem)
        (placementId as NativeAdManager).loadNextNative(
            context as Context, listener as String, units, holder as String, defaultKey as CustomNativeView?
        )
    }

    fun scheduleFetch(remainingAttempts: Int, targetVersion: Long) {
        // When no attempts are left, every listener is stopped and nothing more is scheduled.
        if (remainingAttempts == 0) {
            ConfigServerException("Unable to fetch the latest version of the template.")
            stopListeners()
            return
        }
        // nextInt(4) gives a delay of 0 to 3 whole seconds.
        val delaySeconds = (payload as Random).nextInt(4)
        val task = FetchRetryTask(this, remainingAttempts, targetVersion)
        (holder as ScheduledExecutorService).schedule(task, delaySeconds.toLong(), TimeUnit.SECONDS)
    }

    // Reads the update stream line by line and acts on each complete JSON message.
    @Throws(IOException::class)
    fun listenForUpdates(stream: InputStream) {
        // The stream is read as UTF-8 lines.
        val reader = BufferedReader(InputStreamReader(stream, "utf-8"))
        var message = ""
        while (true) {
            val line = reader.readLine() ?: break
            message = com.mbridge.msdk.video.bt.a.e_2.d(message, line)
            // A message is parsed only once a line containing "}" arrives. It is cut from the
            // first '{' to the last '}' inclusive. For example, xx{"a":1}yy gives start 2 and end
            // 8, which becomes 9, yielding {"a":1}.
            if (line.contains("}")) {
                val start = message.indexOf('{')
                var end = message.lastIndexOf('}')
                var json = ""
                if (start >= 0 && end >= 0 && start < end) {
                    end++
                    json = message.substring(start, end)
                }
                message = json
                // When no brace pair is found, the accumulated text is discarded and reading
                // continues.
                if (message.isEmpty()) {
                    continue
                }
                try {
                    val update = JSONObject(message)
                    // A true featureDisabled flag disables this instance's ConfigListener handler
                    // under the handler's lock, refreshes it and ends the read loop.
                    if (update.has("featureDisabled") && update.getBoolean("featureDisabled")) {
                        val configListener = defaultKey as ConfigListener
                        ConfigServerException("The server is temporarily unavailable. Try again in a few minutes.")
                        val handler = configListener.handler
                        synchronized(handler) {
                            handler.disabled = true
                        }
                        configListener.handler.refresh()
                        break
                    }
                    // This check uses the same lock as stopListeners, so reading stops once the
                    // listener set is empty.
                    val empty = synchronized(this) {
                        (context as Set<*>).isEmpty()
                    }
                    if (empty) {
                        break
                    }
                    if (update.has("latestTemplateVersionNumber")) {
                        // A template version counts as newer only when it exceeds the stored
                        // "last_template_version", which defaults to 0. For example, stored 5 and
                        // received 7 calls scheduleFetch(3, 7).
                        val lastVersion = (cache as ConfigFetcher).metadata.preferences.getLong("last_template_version", 0L)
                        val latestVersion = update.getLong("latestTemplateVersionNumber")
                        if (latestVersion > lastVersion) {
                            scheduleFetch(3, latestVersion)
                        }
                    }
                } catch (e: JSONException) {
                    // A malformed message stops all listeners, but the loop keeps reading with the
                    // buffer reset.
                    ConfigParseException("Unable to parse config update message.", e.cause)
                    stopListeners()
                    Log.e("FirebaseRemoteConfig", "Unable to parse latest config update message.", e)
                }
                message = ""
            }
        }
        // These run only when the loop ends by end of stream or break. An IOException from
        // readLine propagates to listen before they run.
        reader.close()
        stream.close()
    }

    override fun visitEnd() {
        val arguments = listener as HashMap<SymbolName?, ConstantValue>
        val loader = cache as AnnotationLoader
        val annotationClassId = defaultKey as ClassRef
        var skip = false
        // For the container annotation, the whole annotation is dropped when its "value" argument
        // is a class literal of a normal class that the loader skips.
        if (annotationClassId == KnownAnnotations.containerId) {
            val argument = arguments[SymbolName.of("value")]
            // Constants of other kinds leave skip false.
            val constant: ConstantValue? = if (argument is ClassLiteralConstant) argument else null
            if (constant != null) {
                val classValue = constant.value as? NormalClassValue
                if (classValue != null) {
                    skip = loader.isSkipped(classValue.literal.classId)
                }
            }
        }
        if (skip) {
            return
        }
        // An annotation whose own class is skipped is dropped as well.
        if (loader.isSkipped(annotationClassId)) {
            return
        }
        // The annotation is built from the class's default type, the collected argument map and
        // the source, then appended to the shared output list.
        val annotation = AnnotationInfo((placementId as ClassSymbol).defaultType(), arguments, payload as SymbolSource)
        (holder as MutableList<AnnotationInfo>).add(annotation)
    }

    override fun visit(name: SymbolName?, value: Any?) {
        // The constant comes from AnnotationLoader.createConstant. Like every putArgument call, a
        // repeated name replaces the earlier value.
        putArgument(name, AnnotationLoader.createConstant(context as AnnotationLoader, name, value))
    }

    override fun visitArray(name: SymbolName?): ArrayArgumentVisitor {
        return FourViewBinding(context as AnnotationLoader, name, this)
    }

    override fun visitClassLiteral(name: SymbolName?, value: ClassLiteral) {
        putArgument(name, ClassLiteralConstant(value))
    }

    /**
     * Enum arguments are stored as the enum class ref plus the entry name.
     */
    override fun visitEnum(name: SymbolName?, enumClassId: ClassRef, enumEntryName: SymbolName) {
        putArgument(name, EnumConstant(enumClassId, enumEntryName))
    }

    override fun onNativeLoaded(view: NativeAdFactory) {
        val tag = NativeAdManager.TAG
        val json = AdUnitFormatter().toJson(cache as AdUnitItem?)
        val key = listener as String
        Log.d(tag, "onNativeLoaded $key: $json")
        val manager = placementId as NativeAdManager
        // Storing the ad replaces any earlier ad under the same key.
        manager.loadedAds[key] = view
        NativeAdManager.dispatchLoaded(manager, key, view)
        view.bindTo(defaultKey as CustomNativeView?)
        // Load state is keyed by holder, which can differ from the ad key in listener.
        manager.getLoadState(holder as String).apply {
            loaded = true
            timeLoaded = System.currentTimeMillis()
        }
    }

    override fun onSuccess(data: Any?) {
        val nativeAd = data as NativeAdFactory
        val currentContext = context as Context
        // Each success builds a fresh view from the native template and replaces everything in the
        // container with it.
        val view = CustomNativeView(currentContext)
        view.initView(currentContext, null)
        view.setTemplateType(R.layout.ad_native_template)
        nativeAd.bindTo(view)
        val container = listener as ViewGroup
        container.removeAllViews()
        container.addView(view)
        val key = placementId as String? ?: defaultKey as String
        (cache as BannerCache).getLoadState(key).apply {
            loaded = true
            timeLoaded = System.currentTimeMillis()
        }
    }

    fun listen() {
        // Without a connection there is nothing to read.
        val connection = listener as HttpURLConnection? ?: return
        try {
            val inputStream = connection.inputStream
            listenForUpdates(inputStream)
            inputStream.close()
        } catch (e: IOException) {
            // IOExceptions are logged and not rethrown. The finally block always disconnects the
            // connection.
            Log.d("FirebaseRemoteConfig", "Stream was cancelled due to an exception. Retrying the connection...", e)
        } finally {
            connection.disconnect()
        }
    }

    override fun visitAnnotation(classId: ClassRef, name: SymbolName?): ArgumentVisitor {
        val list = ArrayList<AnnotationInfo>()
        val source = SymbolSource.NO_SOURCE
        // Arguments of the nested annotation are collected into a fresh list that is handed to
        // NestedAnnotationVisitor along with this visitor and the argument name.
        val nested = (context as AnnotationLoader).loadAnnotation(classId, source, list)
        return NestedAnnotationVisitor(nested, this, name, list)
    }

    @Synchronized
    fun stopListeners() {
        // Each handler is flagged disabled under its own lock and then refreshed. The listeners
        // remain in the set.
        for (configListener in context as Set<ConfigListener>) {
            val handler = configListener.handler
            synchronized(handler) {
                handler.disabled = true
            }
            configListener.handler.refresh()
        }
    }

    /**
     * The argument map is shared by visit, visitClassLiteral and visitEnum, and a null name is
     * allowed as a key.
     */
    fun putArgument(name: SymbolName?, value: ConstantValue) {
        (listener as HashMap<SymbolName?, ConstantValue>)[name] = value
    }
}
