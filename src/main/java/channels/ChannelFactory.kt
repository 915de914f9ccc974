/*
 * The channel fields live in a shared singleton. prepare must run before build, or build uses the
 * initial values with default importance.
 */
package channels

import android.app.NotificationChannel
import android.app.NotificationManager

/** The push notifications' channel, "default_channel": prepare() sets its fields, build() makes it. */
object ChannelFactory {
    private var id = ""
    private var name = ""
    private var importance = NotificationManager.IMPORTANCE_DEFAULT

    fun prepare() {
        id = "default_channel"
        name = "Notifications"
        importance = NotificationManager.IMPORTANCE_HIGH
    }

    /**
     * NotificationChannel needs API 26 or later.
     */
    fun build(): NotificationChannel = NotificationChannel(id, name, importance)
}
