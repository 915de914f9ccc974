/*
 * An adapter factory whose builder returns a new AndroidSocketAdapter no matter which socket it is
 * given.
 */
package app.tls

import javax.net.ssl.SSLSocket

class SocketAdapterFactory : BridgeContext {
    // Never matches a socket.
    override fun isSupported(sslSocket: SSLSocket): Boolean = AndroidSocketAdapter.supported && false

    override fun buildSocketAdapter(sslSocket: SSLSocket): SocketAdapter = AndroidSocketAdapter()
}
