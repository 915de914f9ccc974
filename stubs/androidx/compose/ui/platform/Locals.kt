// Stand-in for Compose UI's LocalContext and LocalConfiguration (source-level names), called members only.
package androidx.compose.ui.platform

import android.content.res.Configuration
import androidx.compose.runtime.staticCompositionLocalOf

/** The decompiled LocalContext (AndroidCompositionLocals_androidKt.b) under its source name. */
val LocalContext
    get() = AndroidCompositionLocals_androidKt.b

/** Defaults to the configuration of the context being composed. */
val LocalConfiguration = staticCompositionLocalOf<Configuration> {
    (androidx.compose.runtime.currentComposer.j(AndroidCompositionLocals_androidKt.b) as android.content.Context)
        .resources.configuration
}
