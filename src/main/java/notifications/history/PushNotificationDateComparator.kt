package notifications.history

import com.zalnerix.common.entities.api.notifications.PushNotification

// Sorts notifications by send date, newest first
class PushNotificationDateComparator : Comparator<PushNotification> {
    /**
     * Compares dateSent values as given, newest first.
     */
    override fun compare(o1: PushNotification, o2: PushNotification): Int {
        return compareValues(o2.dateSent, o1.dateSent)
    }
}
