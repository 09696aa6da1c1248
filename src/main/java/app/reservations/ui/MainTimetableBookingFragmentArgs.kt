/*
 * Navigation arguments for the timetable booking fragment, holding one optional
 * TimetableBookingAction that fromBundle reads back from a Bundle.
 */
package app.reservations.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import java.io.Serializable

data class MainTimetableBookingFragmentArgs(
    val timetableBookingAction: TimetableBookingAction? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainTimetableBookingFragmentArgs {
            // The class loader is set first so a stored Parcelable or Serializable value can be
            // rebuilt with this app's classes.
            bundle.setClassLoader(MainTimetableBookingFragmentArgs::class.java.classLoader)
            val __timetableBookingAction : TimetableBookingAction?
            if (bundle.containsKey("timetableBookingAction")) {
                if (Parcelable::class.java.isAssignableFrom(TimetableBookingAction::class.java) ||
                    Serializable::class.java.isAssignableFrom(TimetableBookingAction::class.java)) {
                    // A stored null passes this cast; a stored value of another type makes it
                    // throw ClassCastException.
                    __timetableBookingAction = bundle.get("timetableBookingAction") as TimetableBookingAction?
                } else {
                    throw UnsupportedOperationException(TimetableBookingAction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key yields null, the same as the constructor's default.
                __timetableBookingAction = null
            }
            return MainTimetableBookingFragmentArgs(__timetableBookingAction)
        }
    }
}
