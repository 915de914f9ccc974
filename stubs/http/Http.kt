// Stand-in for OkHttp connection-pool settings (an OkHttp internal), called members only.
package http

import jobs.JobRunner
import routes.RouteHistory

class ConnectionSettings(
    @JvmField val runner: JobRunner,
    @JvmField val connectTimeout: Int,
    @JvmField val readTimeout: Int,
    @JvmField val writeTimeout: Int,
    @JvmField val pingInterval: Int,
    @JvmField val retryOnFailure: Boolean,
    @JvmField val fastFallback: Boolean,
    @JvmField val routeDatabase: RouteHistory,
)
