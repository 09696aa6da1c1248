package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session

/**
 * Arguments of the calendar details activity: type 1 shows a routine [session] (with its goal
 * images), any other type a logged [exercise], activity or sport. The bundle keys are those the
 * profile's calendar tab puts (NavToCalendarDetailsArgs).
 */
data class CalendarDetailsArgs(
    val detailsType: Int,
    val session: Session? = null,
    val exercise: Exercise? = null,
    val urlImage: String? = null,
    val urlImageBackground: String? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putInt("logType", detailsType)
        putSerializable("session", session)
        putSerializable("exercise", exercise)
        putString("urlImage", urlImage)
        putString("urlImageBackground", urlImageBackground)
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CalendarDetailsArgs {
            bundle.classLoader = CalendarDetailsArgs::class.java.classLoader
            if (!bundle.containsKey("logType")) {
                throw IllegalArgumentException("Required argument \"logType\" is missing and does not have an android:defaultValue")
            }
            return CalendarDetailsArgs(
                detailsType = bundle.getInt("logType"),
                session = bundle.getSerializable("session") as Session?,
                exercise = bundle.getSerializable("exercise") as Exercise?,
                urlImage = bundle.getString("urlImage"),
                urlImageBackground = bundle.getString("urlImageBackground")
            )
        }
    }
}
