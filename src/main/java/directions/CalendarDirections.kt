package directions

import androidx.navigation.NavDirections
import app.profile.nav.NavToCalendarDetailsArgs
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session

/** The calendar's navigation actions: the details of a logged workout ([wod]) or of an exercise ([activity]). */
object CalendarDirections {
    fun navToCalendarDetails(
        typeDetail: Int,
        activity: Exercise? = null,
        wod: Session? = null,
        urlWod: String? = null,
        urlWodBackground: String? = null
    ): NavDirections = NavToCalendarDetailsArgs(typeDetail, wod, activity, urlWod, urlWodBackground)
}
