/*
 * Forwards each measurement call to the EventHandler given at construction, running it inside
 * async on Dispatchers.IO and passing the resulting Deferred to k4_2.k, whose return is handed
 * back as a ResultFuture. All seven public methods follow this one path. Arguments reach the
 * matching EventHandler method unchanged, and the only state the methods share is that handler.
 */
package app.measurement

import android.net.Uri
import android.view.InputEvent
import app.adservices.DeletionRequest
import app.adservices.EventHandler
import app.adservices.WebRequest
import app.adservices.WebSourceRequest
import app.adservices.WebTriggerRequest
import app.futures.ResultFuture
import com.google.android.gms.internal.measurement.k4_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Runs each measurement call in its own coroutine and hands back a future for its result.
 */
class MeasurementRegistrar(private val mMeasurementManager: EventHandler) {
    /**
     * Each call builds a fresh scope on Dispatchers.IO rather than sharing one, so every request
     * gets its own coroutine and its own future.
     */
    fun registerSource(
        attributionSource: Uri,
        event: InputEvent?,
    ): ResultFuture =
        k4_2.k(
            CoroutineScope(Dispatchers.IO).async {
                // event is nullable and goes through as received; nothing here checks it or
                // attributionSource before the handler sees them.
                mMeasurementManager.registerSource(attributionSource, event)
            },
        )

    fun registerWebSource(request: WebSourceRequest): ResultFuture =
        k4_2.k(
            CoroutineScope(Dispatchers.IO).async {
                mMeasurementManager.registerWebSource(request)
            },
        )

    fun registerTrigger(trigger: Uri): ResultFuture =
        k4_2.k(
            CoroutineScope(Dispatchers.IO).async {
                mMeasurementManager.registerTrigger(trigger)
            },
        )

    fun registerWebTrigger(request: WebTriggerRequest): ResultFuture =
        k4_2.k(
            CoroutineScope(Dispatchers.IO).async {
                mMeasurementManager.registerWebTrigger(request)
            },
        )

    fun registerWebRequest(request: WebRequest): ResultFuture =
        k4_2.k(
            CoroutineScope(Dispatchers.IO).async {
                mMeasurementManager.registerWebRequest(request)
            },
        )

    fun deleteRegistrations(deletionRequest: DeletionRequest): ResultFuture =
        k4_2.k(
            CoroutineScope(Dispatchers.IO).async {
                // As in every method here, the new scope is neither stored nor cancelled, so the
                // returned future is the caller's only handle on this request.
                mMeasurementManager.deleteRegistrations(deletionRequest)
            },
        )

    fun getMeasurementApiStatus(): ResultFuture =
        k4_2.k(
            CoroutineScope(Dispatchers.IO).async {
                // Takes no arguments; the status comes back only through the future, never as a
                // direct return value.
                mMeasurementManager.getMeasurementApiStatus()
            },
        )
}
