// Stand-in for the Android AdServices measurement API (measurement manager and its request types) under the names
// MeasurementRegistrar uses; it does nothing remote, and the API status reports measurement unavailable (0).
package app.adservices

import android.net.Uri
import android.view.InputEvent
import kotlin.coroutines.Continuation

class DeletionRequest

class WebRequest

class WebSourceRequest

class WebTriggerRequest

open class EventHandler {
    suspend fun registerSource(attributionSource: Uri, event: InputEvent?) {}

    suspend fun registerWebSource(request: WebSourceRequest?) {}

    suspend fun registerTrigger(trigger: Uri) {}

    suspend fun registerWebTrigger(request: WebTriggerRequest?) {}

    suspend fun registerWebRequest(request: WebRequest?) {}

    suspend fun deleteRegistrations(request: DeletionRequest?) {}

    suspend fun getMeasurementApiStatus(): Int = 0

    /** registerSource called with an explicit continuation. */
    fun e(attributionSource: Uri, event: InputEvent, c: Continuation<Any?>): Any? = Unit
}
