package app.navigation2

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData

/** Arguments of the log details screen: the "data" that the calendar or the list of classes and sports sends. */
data class RegisterActivityLogsInCalendarDetailsFragmentArgs(val data: RegisterInCalendarDetailsData) : NavArgs {

    /** The log as the screen reads it: an edit when it comes with a logged exercise, else a new log of [activity] or [sport]. */
    data class Params(
        val isEdition: Boolean,
        val subFilterId: Int,
        val timeInMillis: Long,
        val exercise: Exercise?,
        val activity: Activity?,
        val sport: Sport?,
    )

    val args = Params(
        isEdition = data.exercise != null,
        subFilterId = data.subFilterSelected ?: data.idTypeWorkout ?: 0,
        timeInMillis = data.dateMillis ?: 0L,
        exercise = data.exercise,
        activity = data.activitySelected,
        sport = data.sportSelected,
    )

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterActivityLogsInCalendarDetailsFragmentArgs {
            bundle.classLoader = RegisterInCalendarDetailsData::class.java.classLoader
            val data = bundle.getSerializable("data") as RegisterInCalendarDetailsData?
                ?: throw IllegalArgumentException("Required argument \"data\" is missing")
            return RegisterActivityLogsInCalendarDetailsFragmentArgs(data)
        }
    }
}
