/*
 * Rebuilds the scheduled video call screen's arguments from a Bundle. bookingAction is required
 * and non-null, so a missing key, a null value or an unsupported type each throws.
 */
package app.chat.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

data class ScheduledVideoCallFragmentArgs(val bookingAction: BookingAction) :
    NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduledVideoCallFragmentArgs {
            // The class loader is set first so that BookingAction can be read from the parcel.
            bundle.setClassLoader(ScheduledVideoCallFragmentArgs::class.java.classLoader)
            val __bookingAction : BookingAction?
            if (bundle.containsKey("bookingAction")) {
                // The test is on the class, not on the stored value. Either a Parcelable or a
                // Serializable stored value is read back through bundle.get.
                if (Parcelable::class.java.isAssignableFrom(BookingAction::class.java) || Serializable::class.java.isAssignableFrom(BookingAction::class.java)) {
                    __bookingAction = bundle.get("bookingAction") as BookingAction?
                } else {
                    throw UnsupportedOperationException(BookingAction::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
                }
                // Null stored under the key is refused because the field is non-null.
                if (__bookingAction == null) {
                    throw IllegalArgumentException(
                        "Argument \"bookingAction\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"bookingAction\" is missing and does not have an android:defaultValue"
                )
            }
            return ScheduledVideoCallFragmentArgs(__bookingAction)
        }
    }
}
