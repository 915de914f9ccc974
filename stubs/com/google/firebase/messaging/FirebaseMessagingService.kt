// Stand-in for Firebase Messaging's FirebaseMessagingService, called members only. The platform delivers a message by
// calling onMessageReceived, and a new registration token by calling onNewToken.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {
    }

    open fun onNewToken(token: String) {
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
