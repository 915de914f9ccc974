// Stand-in for Google Analytics-for-Firebase measurement internals (session tracking, consent
// sources, service host, deferred menu task, drawing settings), called members only.
package tracking

import android.os.Bundle
import android.os.Handler
import android.os.Looper

open class ServiceHost

enum class SessionState { AD_STORAGE, ANALYTICS_STORAGE }

enum class ConsentSource(@JvmField val code: Char) {
    UNSET('0'), API('1'), MANIFEST('2'), INITIALIZATION('3'), TCF('4')
}

class Pref<T>(private var value: T) {
    fun get(): T = value
    fun set(newValue: T) {
        value = newValue
    }
}

open class TrackingLogger {
    class Channel {
        /**
         * Both drop their arguments; nothing is logged.
         */
        fun log(message: String) {}
        fun logValue(value: Any?, message: String) {}
    }

    @JvmField
    val verbose = Channel()
    open fun tag(): String = "FA"
}

open class TrackingPrefs {
    @JvmField
    val newSessionFlag = Pref(false)
    @JvmField
    val lastInteraction = Pref(0L)
    @JvmField
    val sessionId = Pref(0L)
    @JvmField
    val firstReferrer = Pref<String?>(null)
    /**
     * Always false, so a session never expires here.
     */
    open fun isSessionExpired(timeMillis: Long): Boolean = false
}

open class EventStore {
    open fun resetData() {}
}

open class EventRecorder {
    open fun recordProperty(timeMillis: Long, value: Any?, origin: String, name: String) {}
    open fun recordEvent(timeMillis: Long, params: Bundle, origin: String, name: String) {}
}

open class TrackingUpdate {
    @JvmField
    val logger = TrackingLogger()
    @JvmField
    val prefs = TrackingPrefs()
    @JvmField
    val eventRecorder = EventRecorder()
    private val store = EventStore()
    open fun eventStore(): EventStore = store
    /**
     * Always false.
     */
    open fun isEnabled(): Boolean = false

    /**
     * The require checks accept any argument, null included, and never throw.
     */
    companion object {
        @JvmStatic
        fun requireLogger(logger: Any?) {}
        @JvmStatic
        fun requirePrefs(prefs: Any?) {}
        @JvmStatic
        fun requireRecorder(recorder: Any?) {}
    }
}

open class StoreBridge(@JvmField val owner: Any?) {
    /**
     * Neither check ever fails.
     */
    open fun assertWorker() {}
    open fun assertReady() {}
}

class DeferredTask(
    val callback: Any?,
    val next: Any?,
    val item: Any?,
    val menu: Any?,
    val kind: Int,
    val flag: Boolean,
) : Runnable {
    /**
     * Does nothing; the stored arguments are never used.
     */
    override fun run() {}
}

open class SettingsSnapshot {
    open class Canvas {
        /**
         * Both drop their arguments; nothing is drawn.
         */
        open fun translate(dx: Float, dy: Float) {}
        open fun scale(sx: Float, sy: Float) {}
    }

    private var packedSize = 0L
    private val canvas = Canvas()
    open fun canvas(): Canvas = canvas
    open fun size(): Long = packedSize
    open fun setSize(size: Long) {
        packedSize = size
    }
}
