/*
 * Wraps a BookingAction as a navigation direction. The action id picks the destination. Each read
 * of arguments builds a fresh Bundle that holds the action under "bookingAction", the key
 * InductionBookingDetailFragmentArgs.fromBundle reads.
 */
package app.callbacks4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

data class ActionShowBookingDetail(
    val bookingAction: BookingAction
) : NavDirections {
    override val actionId = R.id.action_show_booking_detail
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the class rather than the instance, so every call takes the same
            // branch. Parcelable wins when both interfaces apply.
            if (Parcelable::class.java.isAssignableFrom(BookingAction::class.java)) {
                result.putParcelable("bookingAction", this.bookingAction as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BookingAction::class.java)) {
                result.putSerializable("bookingAction", this.bookingAction as Serializable)
            } else {
                throw UnsupportedOperationException(
                    BookingAction::class.java.name
                            + " must implement Parcelable or Serializable or must"
                            + " be an Enum."
                )
            }
            return result
        }
}
