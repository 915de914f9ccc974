// Stand-in for Compose UI's painterResource (source-level name of the decompiled k4_2.z), called members only.
package androidx.compose.ui.res

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.google.android.gms.internal.measurement.k4_2

@Composable
fun painterResource(id: Int) = k4_2.z(id, currentComposer)
