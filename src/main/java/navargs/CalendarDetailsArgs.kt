package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session

/**
 * Arguments of the calendar details activity: type 1 shows a routine [session] (with its goal
 * images), any other type a logged [exercise], activity or sport. The bundle keys are the
 * graph's argument names (typeDetail, wod, activity, urlWod, urlWodBackground).
 */
data class CalendarDetailsArgs(
    val detailsType: Int,
    val session: Session? = null,
    val exercise: Exercise? = null,
    val urlImage: String? = null,
    val urlImageBackground: String? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putInt("typeDetail", detailsType)
        putSerializable("wod", session)
        putSerializable("activity", exercise)
        putString("urlWod", urlImage)
        putString("urlWodBackground", urlImageBackground)
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CalendarDetailsArgs {
            bundle.classLoader = CalendarDetailsArgs::class.java.classLoader
            if (!bundle.containsKey("typeDetail")) {
                throw IllegalArgumentException("Required argument \"typeDetail\" is missing and does not have an android:defaultValue")
            }
            return CalendarDetailsArgs(
                detailsType = bundle.getInt("typeDetail"),
                session = bundle.getSerializable("wod") as Session?,
                exercise = bundle.getSerializable("activity") as Exercise?,
                urlImage = bundle.getString("urlWod"),
                urlImageBackground = bundle.getString("urlWodBackground")
            )
        }
    }
}
