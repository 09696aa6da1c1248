package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the calendar's workout details: the id of the done workout, sent as the "workoutId" extra.
 */
data class WorkoutDetailsArgs(val workoutId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkoutDetailsArgs {
            bundle.classLoader = WorkoutDetailsArgs::class.java.classLoader
            if (!bundle.containsKey("workoutId")) {
                throw IllegalArgumentException("Required argument \"workoutId\" is missing and does not have an android:defaultValue")
            }
            val workoutId = bundle.getString("workoutId")
                ?: throw IllegalArgumentException("Argument \"workoutId\" is marked as non-null but was passed a null value.")
            return WorkoutDetailsArgs(workoutId)
        }
    }
}
