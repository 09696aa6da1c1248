/*
 * Rebuilds the typed argument from the launch Bundle; requireArg throws IllegalArgumentException
 * when the key is missing or null.
 */
package workout.nav

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData

/** Launch arguments of the workout details activity, as NavigateToWorkoutDetails puts them. */
data class WorkoutDetailsActivityArgs(val workoutDetailsData: WorkoutDetailsData) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkoutDetailsActivityArgs {
            // Set first so Serializable values in the Bundle load with this class's loader.
            bundle.classLoader = WorkoutDetailsActivityArgs::class.java.classLoader
            return WorkoutDetailsActivityArgs(bundle.requireArg("workoutDetailsData"))
        }
    }
}
