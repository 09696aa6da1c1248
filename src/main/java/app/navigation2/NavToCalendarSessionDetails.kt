/*
 * Describes the navigation step to the calendar session details destination, writing "session",
 * "urlImage" and "urlImageBackground" into a new Bundle on each read of arguments; these are the
 * keys CalendarExerciseListDetailsFragmentArgs.fromBundle requires.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.Session
import java.io.Serializable
import androidx.navigation.NavDirections

data class NavToCalendarSessionDetails(
        val session: Session,
        val urlImage: String?,
        val urlImageBackground: String?,
) : NavDirections {

    override val actionId = R.id.nav_to_calendar_session_details

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Session::class.java)) {
                result.putParcelable("session", session as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Session::class.java)) {
                result.putSerializable("session", session as Serializable)
            } else {
                throw UnsupportedOperationException(Session::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Both URLs are written even when null, so the keys exist and a reader that only
            // checks for their presence accepts them.
            result.putString("urlImage", urlImage)
            result.putString("urlImageBackground", urlImageBackground)
            return result
        }
}
