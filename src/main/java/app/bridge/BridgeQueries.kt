/*
 * Bridge handlers that answer the page's queries from state held in BridgeState: device details,
 * the latest insets, and the history queue that PushHistory fills. Each returns its answer from
 * invoke and does not read params or message.
 */
package app.bridge

import android.os.Build
import app.user.api.AppIdentity
import com.welvitra.come.model.BridgeMessage
import com.welvitra.come.model.Insets

/** getDeviceInfo: the device's make, model, Android version and screen size. */
class GetDeviceInfo(private val owner: BridgeState) : BridgeMessageHandler {
    override suspend fun invoke(params: Any?, message: BridgeMessage): Any? {
        // Widths and heights are in pixels, and density is the pixel-per-dp factor, so 1080 pixels
        // at density 2.75 is about 393 dp.
        val metrics = owner.context.resources.displayMetrics
        return mapOf(
            "brand" to Build.BRAND,
            "manufacturer" to Build.MANUFACTURER,
            "model" to Build.MODEL,
            "osVersion" to Build.VERSION.RELEASE,
            "sdkInt" to Build.VERSION.SDK_INT,
            "deviceId" to AppIdentity.storedDeviceId,
            "screenWidth" to metrics.widthPixels,
            "screenHeight" to metrics.heightPixels,
            "density" to metrics.density
        )
    }
}

/** getInsets: the last insets WebInsetsListener saw, zero before any. */
class GetInsets(private val owner: BridgeState) : BridgeMessageHandler {
    override suspend fun invoke(params: Any?, message: BridgeMessage): Any? =
        owner.insets ?: Insets(0, 0, 0, 0)
}

/** popHistory: removes and answers the page's last history entry (null when none is queued). */
class PopHistory(private val owner: BridgeState) : BridgeMessageHandler {
    /**
     * Entries come off the same end PushHistory adds to: after pushing "a" then "b", pops give
     * "b", then "a", then null.
     */
    override suspend fun invoke(params: Any?, message: BridgeMessage): Any? =
        owner.history.removeLastOrNull()
}
