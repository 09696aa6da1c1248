/*
 * Same shape as ActionShowBookingDetail but bound to a different action id. Each read of arguments
 * puts the BookingAction into a new Bundle under "bookingAction", the key
 * InductionBookingDetailFragmentArgs.fromBundle expects.
 */
package app.callbacks4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

data class ActionToBookingDetail(
    val bookingAction: BookingAction
) : NavDirections {
    /**
     * The bundle layout matches ActionShowBookingDetail, so only this id decides where navigation
     * goes.
     */
    override val actionId = R.id.action_to_booking_detail
    override val arguments: Bundle
        get() {
            val result = Bundle()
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
