// Stand-in for OkHttp's connection internals (route finder, plans, pool), called members only;
// they never run in this app.
package connection

import http.ConnectionSettings
import okhttp3.Address
import okhttp3.HttpUrl
import jobs.JobRunner

open class ConnectionPlan

open class PooledConnection

interface RouteFinder {
    fun matchesUrl(url: HttpUrl): Boolean
    fun pendingPlans(): ArrayDeque<ConnectionPlan>
    fun plan(): ConnectionPlan
    fun address(): Address
    fun isCanceled(): Boolean
    fun hasNext(failedConnection: PooledConnection?): Boolean
}

open class DefaultRouteFinder(@JvmField val serverAddress: Address) {
    open class CallState {
        @Volatile
        private var canceled = false
        open fun isCanceled(): Boolean = canceled
        fun cancel() {
            canceled = true
        }
    }

    @JvmField
    val deferredPlans = ArrayDeque<ConnectionPlan>()
    @JvmField
    val call = CallState()
    open fun matchesUrl(url: HttpUrl): Boolean = url.host == serverAddress.url.host && url.port == serverAddress.url.port
    /**
     * With no deferred plan left this stub makes an empty plan, where OkHttp's planner would
     * resolve a route or throw.
     */
    open fun planConnection(): ConnectionPlan = deferredPlans.removeFirstOrNull() ?: ConnectionPlan()
    open fun hasNext(failedConnection: PooledConnection?): Boolean = deferredPlans.isNotEmpty()
}

class SharedConnectionPool(@JvmField val runner: JobRunner, @JvmField val settings: ConnectionSettings)
