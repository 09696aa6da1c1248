/*
 * Navigation directions from the main diary to the scheduled videocall screen, carrying a required
 * BookingAction under the key "bookingAction".
 */
package app.diary.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

data class ScheduledVideocallAction(val bookingAction: BookingAction) : NavDirections {
    override val actionId: Int = R.id.action_main_diary_to_nav_to_scheduled_videocall

    override val arguments: Bundle
        @Suppress("UNCHECKED_CAST")
        get() {
            val result = Bundle()
            // Parcelable is tried before Serializable, so a class implementing both is stored with
            // putParcelable. A class implementing neither makes the getter throw
            // UnsupportedOperationException on every read.
            if (Parcelable::class.java.isAssignableFrom(BookingAction::class.java)) {
                result.putParcelable("bookingAction", this.bookingAction as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BookingAction::class.java)) {
                result.putSerializable("bookingAction", this.bookingAction as Serializable)
            } else {
                throw UnsupportedOperationException(BookingAction::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String = "ActionMainDiaryToNavToScheduledVideocall(bookingAction=$bookingAction)"
}
