package workout.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout

/**
 * Arguments of the booking workout screen: the booked class's schedule and workout, sent by the timetable's
 * "accessToWorkout" action; handed to its view model.
 */
data class BookingWorkoutArgs(val accessToWorkout: AccessToWorkout) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingWorkoutArgs {
            bundle.classLoader = BookingWorkoutArgs::class.java.classLoader
            val access = bundle.getSerializable("accessToWorkout") as? AccessToWorkout
                ?: throw IllegalArgumentException("Required argument \"accessToWorkout\" is missing or null")
            return BookingWorkoutArgs(access)
        }
    }
}
