// Stand-in for Compose UI's InternalPointerEvent (obfuscated j4_2); i holds the motion event's source.
package com.google.android.gms.internal.measurement

class j4_2 {
    @JvmField
    var i: Any? = null
}
