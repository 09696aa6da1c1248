/*
 * Carries one required BookingAction navigation argument and rebuilds it from a Bundle. Before
 * reading, fromBundle sets the bundle's class loader. It then checks that the key exists, that
 * BookingAction is Parcelable or Serializable, and that the stored value is non-null, and it
 * throws on any failure.
 */
package app.zenvitro.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import java.io.Serializable

data class ExternalActivityFragmentArgs(
    val bookingAction: BookingAction
) : NavArgs {

    companion object {
        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExternalActivityFragmentArgs {
            // This value is assigned on every path that does not throw. The class loader is set on
            // the bundle before the key lookup so that a parcelled BookingAction can be read with
            // this app's classes.
            val __bookingAction : BookingAction?
            // true when the bundle holds the "bookingAction" key
            if (bundle.apply { classLoader = ExternalActivityFragmentArgs::class.java.classLoader }.containsKey("bookingAction")) {
                // Checks the declared type, not the stored object. If neither interface applies,
                // reading fails with UnsupportedOperationException even though the key is present.
                if (Parcelable::class.java.isAssignableFrom(BookingAction::class.java) || Serializable::class.java.isAssignableFrom(BookingAction::class.java)) {
                    // A stored value of another type makes this cast throw ClassCastException. An
                    // explicit null under the key yields null here.
                    __bookingAction = bundle.get("bookingAction") as BookingAction?
                } else {
                    throw UnsupportedOperationException(BookingAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Rejecting null means the constructed args always hold a non-null BookingAction.
                if (__bookingAction == null) {
                    throw IllegalArgumentException("Argument \"bookingAction\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bookingAction\" is missing and does not have an android:defaultValue")
            }
            return ExternalActivityFragmentArgs(__bookingAction)
        }
    }
}
