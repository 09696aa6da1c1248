/*
 * Holds one notification's texts, push id, read flag and dismiss callback.
 */
package app.ui.notification

data class NotificationData(
    val title: String,
    val subtitle: String,
    val message: String,
    val idPush: Int?,
    val isRead: Boolean,
    val listener: NotificationListener?
)
