// Stand-in hodgepodge under an obfuscated name (com.google.firebase.messaging.f0_2): kind 3 is a web message
// listener for a bridge, kind 8 a snapshot observer registration whose c() unregisters it.
package com.google.firebase.messaging

class f0_2(val kind: Int, val target: Any?) {
    fun c() {
        if (kind == 8) {
            synchronized(snapshot.Snapshots.lock) {
                snapshot.Snapshots.observers = snapshot.Snapshots.observers - target
            }
        }
    }
}
