// Stand-in for Compose Foundation's Image (source-level name of the decompiled d4_2.a), called members only.
package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.google.android.gms.internal.measurement.d4_2

@Composable
fun Image(painter: Any?, contentDescription: String?, modifier: u0.m_2, contentScale: r1.ContentScale) {
    d4_2.a(painter, contentDescription, modifier, null, contentScale, 1.0f, currentComposer, 0, 0)
}
