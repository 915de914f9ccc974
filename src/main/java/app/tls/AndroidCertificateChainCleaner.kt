/*
 * Validates a server certificate chain through X509TrustManagerExtensions and returns the chain it
 * produces for the given hostname, checked with auth type "RSA". A CertificateException is
 * rethrown as an SSLPeerUnverifiedException that keeps the original as its cause. Two instances
 * are equal only when they wrap the same trust manager object, and hashCode follows that identity.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import com.google.android.gms.internal.measurement.d4_2
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class AndroidCertificateChainCleaner(
    private val trustManager: X509TrustManager,
    private val extensions: X509TrustManagerExtensions,
) : d4_2() {
    override fun e(
        hostname: String,
        chain: List<X509Certificate>,
    ): List<X509Certificate> {
        try {
            return extensions.checkServerTrusted(
                chain.toTypedArray(), "RSA", hostname,
            )
        } catch (cause: CertificateException) {
            val ex: Throwable = SSLPeerUnverifiedException(cause.message)
            ex.initCause(cause)
            throw ex
        }
    }

    override fun equals(other: Any?): Boolean = other is AndroidCertificateChainCleaner && other.trustManager === trustManager

    override fun hashCode(): Int = System.identityHashCode(trustManager)
}
