// Stand-in for members of several libraries under one obfuscated name (d4_2): OkHttp's CertificateChainCleaner base
// (e = clean), Compose's Image leaf and DataStore's preference key, called members only.
package com.google.android.gms.internal.measurement

import androidx.compose.runtime.UiNode
import i0.r_2
import java.security.cert.X509Certificate

abstract class d4_2 {
    abstract fun e(hostname: String, chain: List<X509Certificate>): List<X509Certificate>

    companion object {
        /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha) */
        @JvmStatic
        fun a(
            painter: Any?, contentDescription: String?, modifier: u0.m_2, alignment: Any?, contentScale: Any?,
            alpha: Float, composer: r_2, changed: Int, defaults: Int
        ) {
            // Unlike Compose's Image, this draws nothing: it emits a node with only the
            // description.
            composer.emit(UiNode("image").also { it.contentDescription = contentDescription })
        }

        /** Preferences key named name. */
        @JvmStatic
        fun q(name: String): q3.d = q3.d(name)
    }
}
