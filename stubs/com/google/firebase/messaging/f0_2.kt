// Stand-in for two classes under one obfuscated name (com.google.firebase.messaging.f0_2): kind 3 is the app's web
// message listener that JsWebView gives AndroidX WebKit for its bridge, kind 8 Compose runtime's apply-observer handle
// (Snapshot.registerApplyObserver), whose c() unregisters it.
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
