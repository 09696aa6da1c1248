/*
 * Reads the booking detail screen's one required argument back from a Bundle, the counterpart of
 * the bundles built by ActionShowBookingDetail and ActionToBookingDetail. fromBundle checks that
 * the key exists, that BookingAction can be bundled at all, and that the stored value is not null.
 * It throws at the first check that fails.
 */
package app.callbacks4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

data class InductionBookingDetailFragmentArgs(
    val bookingAction: BookingAction
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InductionBookingDetailFragmentArgs {
            bundle.classLoader = InductionBookingDetailFragmentArgs::class.java.classLoader
            val __result_bookingAction: BookingAction?
            if (bundle.containsKey("bookingAction")) {
                // This class-level check passes or fails the same way for every bundle. One
                // generic get then serves both the Parcelable and the Serializable case.
                if (Parcelable::class.java.isAssignableFrom(BookingAction::class.java) ||
                    Serializable::class.java.isAssignableFrom(BookingAction::class.java)
                ) {
                    // The nullable cast lets a stored null reach the explicit check below.
                    __result_bookingAction = bundle.get("bookingAction") as BookingAction?
                } else {
                    throw UnsupportedOperationException(
                        BookingAction::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__result_bookingAction == null) {
                    throw IllegalArgumentException("Argument \"bookingAction\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bookingAction\" is missing " +
                        "and does not have an android:defaultValue")
            }
            return InductionBookingDetailFragmentArgs(bookingAction = __result_bookingAction)
        }
    }
}
