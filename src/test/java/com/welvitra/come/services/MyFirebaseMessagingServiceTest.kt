/*
 * Exercises MyFirebaseMessagingService the way the platform calls it: each message goes to a newly
 * set-up service on a separate thread, and the test reads what the NotificationManager shadow
 * recorded. posted() expects exactly one notification, so the manager is cleared between
 * deliveries whose results are checked. The tests cover how the title and text are chosen, HTML
 * markup, the large icon, the content intent reopening MainActivity on the message's url, and a
 * new token reaching storage when no activity has run.
 */
package com.welvitra.come.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.welvitra.come.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import storage.AppStorage
import unnamed.awaitStartWork
import unnamed.freshStart
import app.user.api.AppIdentity
import app.core.AppTasks
import com.welvitra.come.model.BridgeMessage
import kotlinx.coroutines.runBlocking
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same manager's shadow holds every notification posted during the test.
     */
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Delivers data as the platform does: the service is created and its onMessageReceived called off the main thread. */
    private fun deliver(data: Map<String, String>): RemoteMessage {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        val message = RemoteMessage(data)
        // join waits at most 30 seconds, so a handler that hangs makes the next assertion fail
        // instead of blocking the run.
        Thread { service.onMessageReceived(message) }.apply { start(); join(30_000) }
        return message
    }

    private fun posted(): Notification = shadowOf(manager).allNotifications.single()
    private fun Notification.text(key: String) = extras.getCharSequence(key)?.toString()

    @Test
    fun pushPostsNotificationThatOpensMainActivityOnItsUrl() {
        freshStart()
        val url = "https://primary.example/promo?id=7"
        // The gcm.notification.* keys are how the message's notification block appears in its data
        // map, beside the plain data keys.
        deliver(mapOf("gcm.notification.title" to "Sale", "gcm.notification.body" to "<b>Half</b> price",
            "title" to "data title", "url" to url))

        val n = posted()
        assertEquals("default_channel", n.channelId)
        assertNotNull(manager.getNotificationChannel("default_channel"))
        assertEquals("Sale", n.text(Notification.EXTRA_TITLE)) // the notification block wins over the data
        assertEquals("Half price", n.text(Notification.EXTRA_TEXT)) // HTML markup applied
        // Masking with FLAG_AUTO_CANCEL checks that bit alone, whatever other flags are set.
        assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags and Notification.FLAG_AUTO_CANCEL)
        deliver(mapOf("title" to "Later", "url" to "https://primary.example/other")) // does not change what n opens

        // Sending the PendingIntent queues its activity intent on the application; the test reads
        // it back and builds a fresh MainActivity from it.
        n.contentIntent.send()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, started).setup().get().apply { awaitStartWork() }
        shadowOf(Looper.getMainLooper()).idle()
        // The route carries the url form-encoded, and it must be the first message's url, not the
        // later one.
        assertEquals("/home?url=" + java.net.URLEncoder.encode(url, "UTF-8"), activity.navigator.currentRoute)
    }

    @Test
    fun dataOnlyMessageTakesTextsFromDataWithoutFcmKeys() {
        // Platform keys (from, google.message_id, gcm.n.e, collapse_key, message_type) are mixed
        // with app keys; the last assertion expects e to hold only the three app keys.
        val message = deliver(mapOf("title" to "Hello", "content" to "From data", "from" to "123",
            "google.message_id" to "m1", "gcm.n.e" to "1", "collapse_key" to "c", "message_type" to "t", "x" to "y"))

        val n = posted()
        assertEquals("Hello", n.text(Notification.EXTRA_TITLE))
        assertEquals("From data", n.text(Notification.EXTRA_TEXT))
        assertEquals(mapOf("title" to "Hello", "content" to "From data", "x" to "y"), message.e)
    }

    @Test
    fun largeIconOnlyWhenTheImageLoads() {
        // Nothing listens on port 1: the image fails and the notification is still posted, without a large icon.
        deliver(mapOf("title" to "t", "content" to "c", "imageUrl" to "http://127.0.0.1:1/none.png"))
        assertNull(posted().getLargeIcon())

        // A real 4x4 PNG, so the second image decodes.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Only primary.example answers, and it serves the icon under /files/.
        StandInServer.up.clear(); StandInServer.up += "primary.example"
        StandInServer.files["icon.png"] = png
        StandInServer.start()
        // Removes the first notification, so posted() finds only the second.
        manager.cancelAll()
        deliver(mapOf("title" to "t", "content" to "c", "imageUrl" to "https://primary.example/files/icon.png"))
        assertNotNull(posted().getLargeIcon())
    }

    /** The platform may start the service in a process where MainActivity never ran: the token still reaches storage. */
    @Test
    fun newTokenWithoutTheActivityIsStoredForGetFcmToken() {
        // Clearing AppStorage's static fields models a process in which nothing has set up storage
        // yet.
        listOf("context", "store", "secureStore").forEach { ReflectionHelpers.setStaticField(AppStorage::class.java, it, null) }
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken("fcm-2")
        assertEquals("fcm-2", AppIdentity.fcmToken)
        AppIdentity.fcmToken = null // a later process: getFCMToken falls back to storage
        // Calls the getFCMToken handler directly. With the in-memory token cleared, it has to
        // return what onNewToken wrote to storage.
        val read = { runBlocking { AppTasks.fcmToken(null, BridgeMessage("1", "request", "getFCMToken")) } }
        val end = System.currentTimeMillis() + 3000
        // Retries for up to three seconds, because the stored value may arrive after onNewToken
        // returns.
        while (read() != "fcm-2" && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals("fcm-2", read())
    }
}
