// Stand-in for AndroidX Core's String.toUri() extension (androidx.core.net), called members only.
package androidx.core.net

import android.net.Uri

fun String.toUri(): Uri = Uri.parse(this)
