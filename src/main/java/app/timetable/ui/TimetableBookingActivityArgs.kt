/*
 * Navigation arguments for the timetable booking screen, rebuilt from a Bundle with an optional
 * action.
 */
package app.timetable.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import java.io.Serializable

data class TimetableBookingActivityArgs(
    val timetableBookingAction: TimetableBookingAction? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimetableBookingActivityArgs {
            // Set so the Bundle can unmarshal the action's class when it is read.
            bundle.setClassLoader(TimetableBookingActivityArgs::class.java.classLoader)

            var timetableBookingActionVar: TimetableBookingAction? = null

            // A missing key yields args with a null action rather than an error.
            if (bundle.containsKey("timetableBookingAction")) {
                // Checked only when the key is present, and it throws if the action type is
                // neither Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(TimetableBookingAction::class.java) && !Serializable::class.java.isAssignableFrom(TimetableBookingAction::class.java))
                    throw UnsupportedOperationException("${TimetableBookingAction::class.java.name} must implement Parcelable or Serializable or must be an Enum.")

                @Suppress("UNCHECKED_CAST")
                timetableBookingActionVar = bundle["timetableBookingAction"] as TimetableBookingAction?
            }

            return TimetableBookingActivityArgs(timetableBookingActionVar)
        }
    }
}
