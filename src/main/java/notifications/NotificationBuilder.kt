/*
 * A mutable holder that callers fill field by field and that build turns into a platform
 * Notification. The inner notification object is used only for its icon field.
 */
package notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.text.Html

/**
 * Collects a notification's parts for channelId; build() makes the platform Notification, with
 * notification.icon as its small icon.
 */
class NotificationBuilder(private val context: Context, private val channelId: String) {
    val notification = Notification()
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    var contentIntent: PendingIntent? = null
    private var autoCancel = false
    private var largeIcon: Bitmap? = null

    fun setAutoCancel(autoCancel: Boolean) {
        this.autoCancel = autoCancel
    }

    fun setLargeIcon(bitmap: Bitmap?) {
        largeIcon = bitmap
    }

    /**
     * From API 26 the notification is tied to channelId, and older versions ignore it. The small
     * icon is 0 unless callers set notification.icon.
     */
    fun build(): Notification =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Notification.Builder(context, channelId) else Notification.Builder(context))
            .setSmallIcon(notification.icon)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setContentIntent(contentIntent)
            .setAutoCancel(autoCancel)
            .setLargeIcon(largeIcon)
            .build()

    /**
     * Html.fromHtml with a flags argument needs API 24 or later.
     */
    companion object {
        /** The text with its HTML markup applied; null stays null. */
        fun fromHtml(text: String?): CharSequence? =
            text?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
    }
}
