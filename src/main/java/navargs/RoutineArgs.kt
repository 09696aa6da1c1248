package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the see-workout screen: the id of the assigned workout, sent as the "workoutId" extra.
 */
data class RoutineArgs(val workoutId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RoutineArgs {
            bundle.classLoader = RoutineArgs::class.java.classLoader
            if (!bundle.containsKey("workoutId")) {
                throw IllegalArgumentException("Required argument \"workoutId\" is missing and does not have an android:defaultValue")
            }
            val workoutId = bundle.getString("workoutId")
                ?: throw IllegalArgumentException("Argument \"workoutId\" is marked as non-null but was passed a null value.")
            return RoutineArgs(workoutId)
        }
    }
}
