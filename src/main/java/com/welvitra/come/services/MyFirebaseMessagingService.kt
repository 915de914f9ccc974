package com.welvitra.come.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Log
import app.user.api.AppIdentity
import app.user.api.saveFcmToken
import channels.ChannelFactory
import com.edch.ykx.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.welvitra.come.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.launch
import notifications.NotificationBuilder
import o.e_2
import storage.AppStorage

/**
 * Recibe los mensajes de **Firebase Cloud Messaging** y construye y muestra una notificación
 * local en la barra del sistema.
 *
 * Cada notificación lleva un `PendingIntent` que abre [MainActivity] con la URL recibida,
 * en `extras["url"]`.
 *
 * Fuentes de datos, en orden de prioridad:
 * 1. El bloque `notification` del mensaje.
 * 2. Los campos de datos (`title`, `content`, `imageUrl`, `url`).
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    val logTag = "MyFirebaseMessagingService"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Obtiene el remitente del mensaje
        val from = remoteMessage.d.getString("from")
        Log.d(logTag, "From: $from")

        // Construye el mapa de datos a partir del bundle, sin las claves internas de FCM
        if (remoteMessage.e == null) {
            val bundle = remoteMessage.d
            val data = e_2<String, String>(0)

            for (key in bundle.keySet()) {
                val value = bundle.get(key)
                if (value is String) {
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, value)
                    }
                }
            }
            remoteMessage.e = data

        }

        val messageData = remoteMessage.e

        // Registra los datos personalizados del mensaje
        Log.d(logTag, "Message data payload: " + remoteMessage.e)

        // Route
        val url = messageData?.get("url")

        // Construye la notificación usando los datos
        val titulo = if (remoteMessage.notification?.title != null) {
            remoteMessage.notification?.title
        } else {
            messageData?.get("title") ?: ""
        }

        // Content
        val content = if (remoteMessage.notification?.body != null) {
            remoteMessage.notification?.body
        } else {
            messageData?.get("content") ?: ""
        }

        // Image URL
        val imageUrl = if (remoteMessage.notification?.imageUrl != null) {
            Uri.parse(remoteMessage.notification?.imageUrl).toString()
        } else {
            messageData?.get("imageUrl") ?: ""
        }

        // Descargar la imagen si existe una URL
        val bitmap: Bitmap? = if (imageUrl?.isNotEmpty() == true) {
            try {
                val connection = URL(imageUrl).openConnection() as HttpURLConnection
                connection.doInput = true
                // The connect and read timeouts are 10 s each.
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.connect()
                connection.inputStream.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }

        // Registra el cuerpo de la notificación si está presente
        remoteMessage.notification?.let {
            Log.d(logTag, "Message Notification Body: ${it.body} route: $url")
        }

        // Abre MainActivity y le indica la ruta de la página a mostrar (extra "url").
        val intent = Intent(this, MainActivity::class.java).apply {
            // Combined with NEW_TASK, CLEAR_TASK clears any existing task, so MainActivity starts
            // fresh with the url extra.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("url", url)
        }

        // PendingIntent inmutable, uno por URL: otra notificación no cambia la URL que abre esta
        val pendingIntent = PendingIntent.getActivity(
            this,
            url.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Construye la notificación con la imagen descargada
        val notificationBuilder = NotificationBuilder(this, "default_channel").apply {
            notification.icon = R.drawable.ic_notify // Icono de la notificación
            contentTitle = NotificationBuilder.fromHtml(titulo)
            contentText = NotificationBuilder.fromHtml(content)
            setAutoCancel(true)
            contentIntent = pendingIntent
            if (bitmap != null) {
                setLargeIcon(bitmap) // Muestra la imagen como un ícono grande
            }
        }

        // A partir de Android 8.0 (Oreo), es obligatorio crear un canal de notificación
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            /* Create or update. */
            ChannelFactory.prepare()
            val channel = ChannelFactory.build()
            // This runs before notify, so the channel exists when the notification is posted.
            manager.createNotificationChannel(channel)
        }

        // Muestra la notificación usando el gestor de notificaciones
        manager.notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
    }

    override fun onNewToken(token: String) {
        Log.d(logTag, "Refreshed token received")
        Log.d(logTag, "sendRegistrationTokenToServer()")
        // Kept for the FCM token bind (bindFcmTokenSync), in memory and in storage; the platform may start this
        // service where MainActivity never ran, so storage is set up from the service's own context.
        AppStorage.init(this)
        AppIdentity.fcmToken = token
        AppIdentity.scope.launch { saveFcmToken(token) }
    }
}
