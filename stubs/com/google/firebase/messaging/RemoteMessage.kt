// Stand-in for Firebase Messaging's RemoteMessage, called members only: d is the message bundle, e the data map
// (filled by its reader), notification the block given by the "gcm.notification." keys.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(@JvmField val d: Bundle) {
    /** A message whose keys and values are those of data, as the platform's intent extras carry them. */
    constructor(data: Map<String, String>) : this(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } })

    @JvmField
    var e: Map<String, String>? = null

    val notification: Notification?
        get() {
            val title = d.getString("gcm.notification.title")
            val body = d.getString("gcm.notification.body")
            val image = d.getString("gcm.notification.image")
            return if (title == null && body == null && image == null) null else Notification(title, body, image)
        }

    class Notification(val title: String?, val body: String?, val imageUrl: String?)
}
