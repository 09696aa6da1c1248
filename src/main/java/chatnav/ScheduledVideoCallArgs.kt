/*
 * Wraps the required booking action for a scheduled video call screen. fromBundle rebuilds it from
 * a Bundle and throws a separate exception for a missing key, a null value, or a BookingAction
 * type that is neither Parcelable nor Serializable. Equality and hash depend only on the booking
 * action.
 */
package chatnav

import android.os.Bundle
import android.os.Parcelable

import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction

import java.io.Serializable

import androidx.navigation.NavArgs

class ScheduledVideoCallArgs(
    val bookingAction: BookingAction
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScheduledVideoCallArgs) return false
        if (bookingAction != other.bookingAction) return false
        return true
    }

    override fun hashCode(): Int {
        return bookingAction.hashCode()
    }

    override fun toString(): String {
        return "ScheduledVideoCallActivityArgs(bookingAction=$bookingAction)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduledVideoCallArgs {
            // The class loader is set before reading so a parcelled BookingAction can be rebuilt
            // with this app's classes.
            if (!bundle.apply { classLoader = ScheduledVideoCallArgs::class.java.classLoader }.containsKey("bookingAction")) {
                throw IllegalArgumentException("Required argument \"bookingAction\" is missing and does not have an android:defaultValue")
            }
            // This fails only if BookingAction implements neither interface, and it runs before
            // any value is read.
            if (!Parcelable::class.java.isAssignableFrom(BookingAction::class.java)
                && !Serializable::class.java.isAssignableFrom(BookingAction::class.java)
            ) {
                throw UnsupportedOperationException(
                    BookingAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val bookingAction = bundle.get("bookingAction") as BookingAction?
                ?: throw IllegalArgumentException("Argument \"bookingAction\" is marked as non-null but was passed a null value.")
            return ScheduledVideoCallArgs(bookingAction)
        }
    }
}
