/*
 * Navigation directions to the external activity screen, carrying a required BookingAction under
 * the key "bookingAction".
 */
package app.diary.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

data class ExternalActivityAction(val bookingAction: BookingAction) : NavDirections {
    override val actionId: Int = R.id.action_to_nav_to_external_activity

    override val arguments: Bundle
        @Suppress("UNCHECKED_CAST")
        get() {
            val result = Bundle()
            // The branch depends on BookingAction's class, not on the value, so every call takes
            // the same one. If the class is neither Parcelable nor Serializable, reading arguments
            // throws UnsupportedOperationException instead of returning a Bundle.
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

    override fun toString(): String = "ActionToNavToExternalActivity(bookingAction=$bookingAction)"
}
