// Stand-in for OkHttp's Android platform TLS internals (SocketAdapter, DeferredSocketAdapter's
// factory, AndroidSocketAdapter), called members only.
package app.tls

import javax.net.ssl.SSLSocket

interface SocketAdapter

interface BridgeContext {
    fun isSupported(sslSocket: SSLSocket): Boolean
    fun buildSocketAdapter(sslSocket: SSLSocket): SocketAdapter
}

open class AndroidSocketAdapter : SocketAdapter {
    companion object {
        /** Whether the platform's Conscrypt-style socket class is present; not in this JVM. */
        @JvmField
        val supported = false
    }
}
