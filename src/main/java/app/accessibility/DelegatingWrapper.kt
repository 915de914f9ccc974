/*
 * Wraps one target object behind a numeric type tag and implements many unrelated interfaces by
 * casting target to the type each method expects and forwarding the call. The secondary
 * constructors pick the tag and build the target, so only the methods that match how an instance
 * was made can succeed, and the rest throw ClassCastException. The session methods share state
 * through the prefs of the TrackingUpdate that owns the StoreBridge target. checkForNewSession and
 * checkForegroundSession set newSessionFlag and then call startNewSession, which records the
 * session events and clears the flag. toString and onComplete also branch on the tag.
 */
package app.accessibility

import android.app.Activity
import android.app.ActivityManager
import android.graphics.Region
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.l0_2
import animatable.AnimatableSource
import animation.AnimVector
import animation.ComponentSpec
import animation.FloatSpec
import animation.SpecList
import animation.VectorSpec
import cn.thinkingdata.analytics.ScreenAutoTracker
import cn.thinkingdata.analytics.TDPresetProperties
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK
import cn.thinkingdata.analytics.ThinkingDataAutoTrackAppViewScreenUrl
import cn.thinkingdata.analytics.ThinkingDataIgnoreTrackAppViewScreen
import cn.thinkingdata.analytics.g_2
import cn.thinkingdata.analytics.utils.s_2
import cn.thinkingdata.core.utils.TDLog
import collections.CompactMap
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.u_2
import compat.LegacyViewControl
import connection.ConnectionPlan
import connection.DefaultRouteFinder
import connection.PooledConnection
import connection.RouteFinder
import connection.SharedConnectionPool
import events.EventSink
import fallback.FallbackHelper
import flow.EventCallback
import flow.SourceFlow
import flows.DataCollector
import flows.DataFlow
import frames.KeyframeEntry
import graphics.ColorSource
import graphics.GraphicsErrors
import http.ConnectionSettings
import insets.ViewControl
import jobs.JobRunner
import keyframe.KeyframeAnimationBase
import keyframe.ListKeyframeAnimation
import keyframe.TypedKeyframeAnimation
import kotlinx.coroutines.CancellableContinuation
import menu.CascadingPopup
import menu.MenuEntry
import menu.MenuModel
import menu.PopupInfo
import org.json.JSONException
import org.json.JSONObject
import routes.RouteHistory
import spec.UniformSpecs
import store.DataProducer
import tracking.ConsentSource
import tracking.DeferredTask
import tracking.ServiceHost
import tracking.SessionState
import tracking.SettingsSnapshot
import tracking.StoreBridge
import tracking.TrackingUpdate
import ui.CollectorAdapter
import ui.ColorHolder
import widget.MenuHoverListener
import widget.PopupCallback
import widget.StateSource
import java.util.Collections
import java.util.EnumMap
import java.util.Locale
import java.util.concurrent.CountDownLatch

/** Implementuje návrhářský vzor deleguje a přesměrovává volání na delegát. */
class DelegatingWrapper(@JvmField val type: Int, @JvmField val target: Any?) : g_2, ColorSource, OnCompleteListener<Any?>,
    AnimatableSource, EventCallback, MenuHoverListener, PopupCallback, DataFlow, VectorSpec, SpecList, RouteFinder {

    /**
     * Type 3 wraps a TrackingUpdate, the target isDebugLoggable casts to.
     */
    constructor(host: ServiceHost, tracker: TrackingUpdate) : this(3, tracker)

    /**
     * Copies the given entries into a fresh EnumMap, so later putSource calls change this
     * wrapper's map and not the caller's; tag 1 is also what toString renders as a source string.
     */
    constructor(data: EnumMap<SessionState, ConsentSource>) : this(1, EnumMap<SessionState, ConsentSource>(SessionState::class.java).apply { putAll(data) })

    /**
     * Type 29 keeps the route finder as target; every RouteFinder method below casts back to it.
     */
    constructor(delegate: DefaultRouteFinder) : this(29, delegate)

    /**
     * The capacity value is also used as the type tag and selects which empty target to create.
     * For example, capacity 5 gives tag 5 with an empty HashSet, and any value other than 1, 5, 13
     * or 15 gets an empty Region.
     */
    constructor(capacity: Int) : this(capacity, when (capacity) {
        1 -> EnumMap<SessionState, ConsentSource>(SessionState::class.java)
        5 -> HashSet<Any?>()
        13 -> if (Build.VERSION.SDK_INT >= 28) l0_2(9) else FallbackHelper(10)
        // Collections.synchronizedMap routes every access to the CompactMap through one lock.
        15 -> Collections.synchronizedMap(CompactMap<Any?, Any?>(0))
        else -> Region()
    })

    constructor(produceNewData: DataProducer) : this(22, produceNewData)

    /**
     * Type 24 builds a SharedConnectionPool on JobRunner.shared, passing the timeouts and flags
     * through a ConnectionSettings that uses the same runner.
     */
    constructor(
        connectTimeout: Int,
        readTimeout: Int,
        writeTimeout: Int,
        pingInterval: Int,
        retryOnFailure: Boolean,
        fastFallback: Boolean,
        routeDatabase: RouteHistory
    ) : this(24, SharedConnectionPool(JobRunner.shared, ConnectionSettings(JobRunner.shared, connectTimeout, readTimeout, writeTimeout, pingInterval, retryOnFailure, fastFallback, routeDatabase)))

    /**
     * Type 10 chooses the view control by platform. API 30 and above gets a ViewControl whose view
     * field is also assigned after construction, and older releases get LegacyViewControl; both
     * are built with 9 and the view.
     */
    constructor(view: View) : this(10, when {
        Build.VERSION.SDK_INT >= 30 -> ViewControl(9, view).also { it.view = view }
        else -> LegacyViewControl(9, view)
    })

    /**
     * Type 28 wraps the state in a SourceFlow, which collect reads from.
     */
    constructor(state: StateSource) : this(28, SourceFlow(state))

    /**
     * Type 26 builds u_2 over a UniformSpecs of the value when no vector is given. Otherwise it
     * builds u_2 over a nested type-25 wrapper with one ComponentSpec per vector component.
     * valueAtNanos, velocityAtNanos, durationNanos and endVelocity forward to this u_2.
     */
    constructor(value: Float, vector: AnimVector?) : this(26, u_2(when (vector) {
        null -> UniformSpecs(value)
        else -> DelegatingWrapper(vector, value)
    }))

    /**
     * Pairs the same value with each vector component. A 3-component vector yields 3
     * ComponentSpecs, and get(index) returns entry index.
     */
    constructor(vector: AnimVector, value: Float) : this(25, Array(vector.count()) { ComponentSpec(value, vector.get(it)) })

    /**
     * Target must be a TrackingUpdate. requireLogger runs before the logger is used, and the
     * result reports whether the logger's tag is loggable at DEBUG.
     */
    fun isDebugLoggable(): Boolean {
        val logger = (target as TrackingUpdate).logger
        TrackingUpdate.requireLogger(logger)
        return Log.isLoggable(logger.tag(), Log.DEBUG)
    }

    /**
     * Needs a StoreBridge target owned by a TrackingUpdate, called where assertWorker and
     * assertReady accept the caller. An expired session sets newSessionFlag and resets the event
     * store before lastInteraction moves to timeMillis. The flag is read only afterwards, so a
     * flag still set from an earlier call, such as by checkForegroundSession, also starts a
     * session here.
     */
    fun checkForNewSession(timeMillis: Long) {
        val bridge = target as StoreBridge
        bridge.assertWorker()
        bridge.assertReady()
        val tracker = bridge.owner as TrackingUpdate
        val prefs = tracker.prefs
        TrackingUpdate.requirePrefs(prefs)
        if (prefs.isSessionExpired(timeMillis)) {
            TrackingUpdate.requirePrefs(prefs)
            prefs.newSessionFlag.set(true)
            tracker.eventStore().resetData()
        }
        TrackingUpdate.requirePrefs(prefs)
        prefs.lastInteraction.set(timeMillis)
        if (prefs.newSessionFlag.get()) {
            startNewSession(timeMillis)
        }
    }

    /**
     * Maps the signed code to a ConsentSource, and any code not listed becomes UNSET. For example,
     * -10 stores MANIFEST and 7 stores UNSET. Target must be a type-1 EnumMap, and an existing
     * entry for the state is replaced.
     */
    @Suppress("UNCHECKED_CAST")
    fun putSourceFromCode(state: SessionState, code: Int) {
        val source = when (code) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (target as EnumMap<SessionState, ConsentSource>)[state] = source
    }

    /**
     * Does nothing unless the tracker is enabled. Each call overwrites lastInteraction, the stored
     * session id and the flag, so calling it twice starts two sessions.
     */
    fun startNewSession(timeMillis: Long) {
        val bridge = target as StoreBridge
        bridge.assertWorker()
        val tracker = bridge.owner as TrackingUpdate
        if (tracker.isEnabled()) {
            val prefs = tracker.prefs
            TrackingUpdate.requirePrefs(prefs)
            prefs.lastInteraction.set(timeMillis)
            // The log line uses elapsedRealtime, a different clock from the timeMillis used in the
            // recorded events.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = tracker.logger
            TrackingUpdate.requireLogger(logger)
            logger.verbose.logValue(elapsedRealtime, "Session started, time")
            // Session ids are whole seconds, truncated: timeMillis 12999 gives sessionId 12.
            val sessionId = timeMillis / 1000L
            val recorder = tracker.eventRecorder
            TrackingUpdate.requireRecorder(recorder)
            // The _sid property is recorded before the id is saved and the _s event is sent.
            // Clearing newSessionFlag here keeps later checkForNewSession calls from starting the
            // session again.
            recorder.recordProperty(timeMillis, sessionId, "auto", "_sid")
            TrackingUpdate.requirePrefs(prefs)
            prefs.sessionId.set(sessionId)
            prefs.newSessionFlag.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            TrackingUpdate.requireRecorder(recorder)
            recorder.recordEvent(timeMillis, bundle, "auto", "_s")
            // A _ssr event carrying the first referrer as _ffr follows only when a referrer is
            // stored; a null or empty value skips it.
            val referrer = prefs.firstReferrer.get()
            if (!TextUtils.isEmpty(referrer)) {
                val referrerBundle = Bundle()
                referrerBundle.putString("_ffr", referrer)
                TrackingUpdate.requireRecorder(recorder)
                recorder.recordEvent(timeMillis, referrerBundle, "auto", "_ssr")
            }
        }
    }

    /**
     * Target must be a type-1 EnumMap; any previous source for the state is overwritten.
     */
    @Suppress("UNCHECKED_CAST")
    fun putSource(state: SessionState, source: ConsentSource) {
        (target as EnumMap<SessionState, ConsentSource>)[state] = source
    }

    override fun onEvent(code: Int) {
        (target as EventSink).onEvent(code)
    }

    override fun isInfinite(): Boolean = false

    override fun onFinished() {
        (target as EventSink).onFinished()
    }

    /**
     * Tracks a view screen for the fragment held as target, but only when fragment tracking is
     * enabled on the SDK. A ThinkingDataIgnoreTrackAppViewScreen annotation suppresses tracking
     * when its appId is empty or equals the SDK token. An annotation with a different non-empty
     * appId lets tracking go ahead.
     */
    override fun d(sdk: ThinkingAnalyticsSDK) {
        if (sdk.mTrackFragmentAppViewScreen) {
            val fragment = target!!
            val annotation = fragment.javaClass.getAnnotation(ThinkingDataIgnoreTrackAppViewScreen::class.java)
            if (annotation == null || !TextUtils.isEmpty(annotation.appId) && sdk.token != annotation.appId) {
                val properties = JSONObject()
                val canonicalName = fragment.javaClass.canonicalName
                var activity: Activity? = null
                try {
                    // getActivity is looked up by reflection, so any fragment class that exposes
                    // it works. Any failure leaves activity null, and the screen name then falls
                    // back to the fragment class alone.
                    activity = fragment.javaClass.getMethod("getActivity").invoke(fragment) as Activity?
                } catch (ignored: Exception) {
                }
                try {
                    // The fragment title is used first, and the activity title is tried only when
                    // that one is empty. Neither is written when #title is in the disable list.
                    val title = s_2.f(fragment, sdk.token)
                    if (!TextUtils.isEmpty(title) && !TDPresetProperties.disableList.contains("#title")) {
                        properties.put("#title", title)
                    } else if (activity != null) {
                        val activityTitle = s_2.d(activity)
                        if (!TextUtils.isEmpty(activityTitle) && !TDPresetProperties.disableList.contains("#title")) {
                            properties.put("#title", activityTitle)
                        }
                    }
                    if (activity != null) {
                        if (!TDPresetProperties.disableList.contains("#screen_name")) {
                            val locale = Locale.CHINA
                            // With an activity, the screen name joins both canonical names, for
                            // example a.MainActivity|a.HomeFragment. Without one, it is just the
                            // fragment's name.
                            properties.put("#screen_name", activity.javaClass.canonicalName + "|" + canonicalName)
                        }
                    } else if (!TDPresetProperties.disableList.contains("#screen_name")) {
                        properties.put("#screen_name", canonicalName)
                    }
                    // A ScreenAutoTracker gives its own URL, and its extra properties, when
                    // present, are passed with properties and the default time zone to s_2.n
                    // before tracking.
                    if (fragment is ScreenAutoTracker) {
                        val screenUrl = fragment.screenUrl
                        val trackProperties = fragment.trackProperties
                        if (trackProperties != null) {
                            s_2.n(trackProperties, properties, sdk.mConfig.defaultTimeZone)
                        }
                        sdk.trackViewScreenInternal(screenUrl, properties)
                    } else {
                        // Otherwise, a URL annotation with an empty appId or one that matches the
                        // token supplies the screen URL, and an empty url falls back to the
                        // canonical name. Without such an annotation, ta_app_view is sent unless
                        // isIgnoreAppViewInExtPackage is set.
                        val urlAnnotation = fragment.javaClass.getAnnotation(ThinkingDataAutoTrackAppViewScreenUrl::class.java)
                        if (urlAnnotation != null && (TextUtils.isEmpty(urlAnnotation.appId) || sdk.token == urlAnnotation.appId)) {
                            val url = urlAnnotation.url
                            sdk.trackViewScreenInternal(if (!TextUtils.isEmpty(url)) url else canonicalName, properties)
                        } else if (!sdk.isIgnoreAppViewInExtPackage) {
                            sdk.autoTrack("ta_app_view", properties)
                        }
                    }
                } catch (e: JSONException) {
                    // A JSONException while building properties drops this screen event after
                    // logging.
                    TDLog.d("ThinkingAnalytics.ThinkingDataRuntimeBridge", "JSONException occurred when track fragment events")
                }
            }
        }
    }

    /**
     * Finds the popup whose menu is the hovered menu, by identity. When none matches, pending
     * callbacks are still cleared but nothing is posted. Otherwise the following popup goes into a
     * DeferredTask posted with the menu as token, so onHoverExit can cancel it by that menu.
     */
    override fun onHoverEnter(menu: MenuModel, item: MenuEntry) {
        val popup = target as CascadingPopup
        val handler = popup.handler
        // A null token removes every pending callback of every menu, so only the latest hover
        // stays queued.
        handler.removeCallbacksAndMessages(null)
        val infos = popup.popupInfos
        val size = infos.size
        var index = -1
        for (i in 0 until size) {
            if (menu === (infos[i] as PopupInfo).menu) {
                index = i
                break
            }
        }
        if (index == -1) {
            return
        }
        // Example: with three popups and a match at 1, next is popup 2; a match at 2 gives null.
        index++
        val next = if (index < infos.size) infos[index] as PopupInfo else null
        // Najetí na další položku se zpracuje se zpožděním 200 ms.
        handler.postAtTime(DeferredTask(this, next, item, menu, 10, false), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun currentColor(): Long = (target as ColorHolder).color

    override fun get(index: Int): FloatSpec = (target as Array<ComponentSpec>)[index]

    /**
     * Removes only the callbacks posted with this menu as token, leaving deferred hovers of other
     * menus queued.
     */
    override fun onHoverExit(menu: MenuModel, item: MenuItem) {
        (target as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * The RouteFinder methods forward to the DefaultRouteFinder target of a type-29 wrapper.
     */
    override fun matchesUrl(url: okhttp3.HttpUrl): Boolean = (target as DefaultRouteFinder).matchesUrl(url)

    /**
     * The animation spec methods forward to the u_2 target of a type-26 wrapper.
     */
    override fun valueAtNanos(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector =
        (target as u_2).j(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun pendingPlans(): ArrayDeque<ConnectionPlan> = (target as DefaultRouteFinder).deferredPlans

    override fun plan(): ConnectionPlan = (target as DefaultRouteFinder).planConnection()

    override fun velocityAtNanos(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector =
        (target as u_2).m(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long =
        (target as u_2).n(initialValue, targetValue, initialVelocity)

    /**
     * Wraps the collector in a CollectorAdapter built with 2 before collecting from the SourceFlow
     * target.
     */
    override suspend fun collect(collector: DataCollector) {
        (target as SourceFlow).collect(CollectorAdapter(2, collector))
    }

    /**
     * Type 12 only counts down a latch and ignores the task outcome. Every other type expects a
     * CancellableContinuation target and maps the task: an exception becomes a failure,
     * cancellation becomes cancel with no cause, and anything else resumes with the result.
     */
    override fun onComplete(task: Task<Any?>) {
        when (type) {
            12 -> (target as CountDownLatch).countDown()
            else -> {
                val call = target as CancellableContinuation<Any?>
                val exception = task.exception
                if (exception == null) {
                    if (task.isCanceled) {
                        call.cancel(null)
                    } else {
                        call.resumeWith(Result.success(task.result))
                    }
                } else {
                    call.resumeWith(Result.failure(exception))
                }
            }
        }
    }

    /**
     * Only the first keyframe decides the kind: a static first entry yields a
     * TypedKeyframeAnimation built with 1, and anything else yields a ListKeyframeAnimation. An
     * empty list throws at keyframes[0].
     */
    @Suppress("UNCHECKED_CAST")
    override fun createAnimation(): KeyframeAnimationBase {
        val keyframes = target as ArrayList<KeyframeEntry>
        if (keyframes[0].isStatic()) {
            return TypedKeyframeAnimation(1, keyframes)
        }
        return ListKeyframeAnimation(keyframes)
    }

    override fun address(): okhttp3.Address = (target as DefaultRouteFinder).serverAddress

    override fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector =
        (target as u_2).r(initialValue, targetValue, initialVelocity)

    override fun isCanceled(): Boolean = (target as DefaultRouteFinder).call.isCanceled()

    override fun hasNext(failedConnection: PooledConnection?): Boolean = (target as DefaultRouteFinder).hasNext(failedConnection)

    /**
     * Type 1 renders 1 followed by one code per SessionState in declaration order, with missing
     * states written as UNSET's code. Type 20 wraps its string target in angle brackets, so abc
     * becomes <abc>.
     */
    override fun toString(): String = when (type) {
        1 -> {
            val builder = StringBuilder("1")
            for (state in SessionState.values()) {
                var source = (target as EnumMap<*, *>)[state] as ConsentSource?
                if (source == null) {
                    source = ConsentSource.UNSET
                }
                builder.append(source.code)
            }
            builder.toString()
        }
        20 -> "<" + (target as String) + ">"
        else -> super.toString()
    }

    @Suppress("UNCHECKED_CAST")
    override fun keyframes(): List<KeyframeEntry> = target as ArrayList<KeyframeEntry>

    /**
     * True only for exactly one keyframe that is itself static, which is stricter than the
     * first-entry check in createAnimation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun isStatic(): Boolean {
        val keyframes = target as ArrayList<KeyframeEntry>
        return keyframes.size == 1 && keyframes[0].isStatic()
    }

    /**
     * Shrinks the snapshot's packed size by the insets and moves the canvas origin to (left, top).
     * Example: 100x50 with insets 10, 5, 20, 5 becomes 70x40, and the canvas is translated by (10,
     * 5). A negative result is reported through GraphicsErrors.illegalArgument before setSize.
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val snapshot = target as SettingsSnapshot
        val canvas = snapshot.canvas()
        val width = java.lang.Float.intBitsToFloat((snapshot.size() shr 32).toInt()) - (right + left)
        val height = java.lang.Float.intBitsToFloat((snapshot.size() and 4294967295L).toInt()) - (bottom + top)
        // Šířka v horních 32 bitech, výška v dolních.
        val widthBits = java.lang.Float.floatToRawIntBits(width).toLong()
        // The height bits are masked because toLong sign-extends a negative float's bits, which
        // would otherwise overwrite the width half.
        val size = (java.lang.Float.floatToRawIntBits(height).toLong() and 4294967295L) or (widthBits shl 32)
        if (!(java.lang.Float.intBitsToFloat((size shr 32).toInt()) >= 0.0f && java.lang.Float.intBitsToFloat((size and 4294967295L).toInt()) >= 0.0f)) {
            GraphicsErrors.illegalArgument("Width and height must be greater than or equal to zero")
        }
        snapshot.setSize(size)
        canvas.translate(left, top)
    }

    /**
     * Scales about point rather than the origin: translate to the point, scale, then translate
     * back, so the point stays fixed. The point packs x in the upper 32 bits and y in the lower 32
     * bits, as size does in inset.
     */
    fun transformGesture(scaleX: Float, scaleY: Float, point: Long) {
        val settings = (target as SettingsSnapshot).canvas()
        settings.translate(java.lang.Float.intBitsToFloat((point shr 32).toInt()), java.lang.Float.intBitsToFloat((point and 4294967295L).toInt()))
        settings.scale(scaleX, scaleY)
        settings.translate(-java.lang.Float.intBitsToFloat((point shr 32).toInt()), -java.lang.Float.intBitsToFloat((point and 4294967295L).toInt()))
    }

    fun translate(left: Float, top: Float) {
        (target as SettingsSnapshot).canvas().translate(left, top)
    }

    /**
     * Unlike checkForNewSession, this uses the wall clock and neither updates lastInteraction nor
     * resets the event store. It starts a session only while the process importance is FOREGROUND;
     * otherwise newSessionFlag stays set until the next checkForNewSession acts on it.
     */
    fun checkForegroundSession() {
        val bridge = target as StoreBridge
        bridge.assertWorker()
        val tracker = bridge.owner as TrackingUpdate
        val prefs = tracker.prefs
        TrackingUpdate.requirePrefs(prefs)
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            val currentPrefs = tracker.prefs
            TrackingUpdate.requirePrefs(currentPrefs)
            currentPrefs.newSessionFlag.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                val logger = tracker.logger
                TrackingUpdate.requireLogger(logger)
                logger.verbose.log("Detected application was in foreground")
                startNewSession(System.currentTimeMillis())
            }
        }
    }
}
