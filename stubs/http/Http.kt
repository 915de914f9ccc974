// Stand-in for OkHttp connection-pool settings (an OkHttp internal), called members only; joins
// the obfuscated URL and address names to OkHttp's HttpUrl and Address.
package http

import jobs.JobRunner
import routes.RouteHistory

typealias WebUrl = okhttp3.HttpUrl

typealias ServerAddress = okhttp3.Address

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
