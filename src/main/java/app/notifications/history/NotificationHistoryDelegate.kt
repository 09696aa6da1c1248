/*
 * Bundles the empty-history flag with the listener that receives row taps.
 */
package app.notifications.history

data class NotificationHistoryDelegate(
    val isEmpty: Boolean,
    val onClickDelegate: NotificationHistoryListener
)
