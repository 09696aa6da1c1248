/*
 * Describes the navigation action to the calendar details destination and carries its constructor
 * values as arguments. Each read of arguments builds a new Bundle. Session and exercise go in as
 * Parcelable when their class allows it, or else as Serializable.
 */
package app.profile.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session
import java.io.Serializable

data class NavToCalendarDetailsArgs(
    val logType: Int,
    val session: Session?,
    val exercise: Exercise?,
    val urlImage: String?,
    val urlImageBackground: String?
) : NavDirections {

    override val actionId = R.id.nav_to_calendar_details

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("logType", this.logType)
            if (Parcelable::class.java.isAssignableFrom(Session::class.java)) {
                result.putParcelable("session", this.session as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Session::class.java)) {
                result.putSerializable("session", this.session as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Exercise::class.java)) {
                result.putParcelable("exercise", this.exercise as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Exercise::class.java)) {
                result.putSerializable("exercise", this.exercise as Serializable?)
            }
            // A null URL is still stored, so the key exists with a null value.
            result.putString("urlImage", this.urlImage)
            result.putString("urlImageBackground", this.urlImageBackground)
            return result
        }

    override fun toString(): String =
        "NavToCalendarDetails(logType=$logType, session=$session, exercise=$exercise, urlImage=$urlImage, urlImageBackground=$urlImageBackground)"

}
