/*
 * Navigation direction for the booking-workout action that carries one AccessToWorkout argument,
 * packing it into a new Bundle each time arguments is read.
 */
package app.reservations.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout
import java.io.Serializable

data class ActionToNavToBookingWorkout(
    val accessToWorkout: AccessToWorkout,
) : NavDirections {
    override val actionId: Int = R.id.action_to_nav_to_booking_workout
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The type check picks the Bundle put method, Parcelable first and then Serializable;
            // a type that is neither makes every read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(AccessToWorkout::class.java)) {
                result.putParcelable("accessToWorkout", this.accessToWorkout as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AccessToWorkout::class.java)) {
                result.putSerializable("accessToWorkout", this.accessToWorkout as Serializable)
            } else {
                throw UnsupportedOperationException(AccessToWorkout::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
