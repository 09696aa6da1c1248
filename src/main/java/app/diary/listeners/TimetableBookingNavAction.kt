/*
 * Navigation directions from the main diary to the timetable booking screen, with an optional
 * TimetableBookingAction under the key "timetableBookingAction".
 */
package app.diary.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import java.io.Serializable

data class TimetableBookingNavAction(val timetableBookingAction: TimetableBookingAction? = null) : NavDirections {
    override val actionId: Int = R.id.action_main_diary_to_nav_to_timetable_booking

    override val arguments: Bundle
        @Suppress("UNCHECKED_CAST")
        get() {
            val result = Bundle()
            // Null is a valid value here and is stored as a null entry. If neither interface
            // matches, the Bundle comes back empty instead of throwing, and the destination then
            // finds no argument.
            if (Parcelable::class.java.isAssignableFrom(TimetableBookingAction::class.java)) {
                result.putParcelable("timetableBookingAction", this.timetableBookingAction as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TimetableBookingAction::class.java)) {
                result.putSerializable("timetableBookingAction", this.timetableBookingAction as Serializable?)
            }
            return result
        }

    override fun toString(): String =
        "ActionMainDiaryToNavToTimetableBooking(timetableBookingAction=$timetableBookingAction)"
}
