/*
 * Rebuilds the series screen's arguments from a navigation Bundle through fromBundle. It also
 * exposes three derived flags, each a plain alias of one stored boolean.
 */
package workoutdetails

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.workout.Execution

/**
 * Arguments of the series screen, as details.WorkoutDetailsDirections puts them. A done workout
 * (hideValidate) hides the completion buttons; a read-only one (hideEditCompontents) is historical.
 */
class WorkoutDetailsArgs(
    val exercise: Exercise,
    val title: String?,
    val executions: Array<Execution>,
    val historicalSessions: Array<HistoricalSession>,
    val editable: Boolean,
    val hideValidate: Boolean,
    val hideEditCompontents: Boolean
) : NavArgs {
    /**
     * hideButtons and isWorkoutCompleted both read hideValidate, so that one bundle key drives
     * both.
     */
    val hideButtons: Boolean get() = hideValidate
    val isWorkoutCompleted: Boolean get() = hideValidate
    val isHistorical: Boolean get() = hideEditCompontents

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): WorkoutDetailsArgs {
            // The class loader is set before any getSerializable call, so the bundle's serialized
            // values are read with this app's classes.
            bundle.classLoader = WorkoutDetailsArgs::class.java.classLoader
            // Only exercise is required, and a missing key or a value of another type throws. A
            // missing title stays null, missing arrays become empty and missing booleans read
            // false.
            val exercise = bundle.getSerializable("exercise") as? Exercise
                ?: throw IllegalArgumentException("Required argument \"exercise\" is missing or null")
            return WorkoutDetailsArgs(
                exercise,
                bundle.getString("title"),
                (bundle.getSerializable("executions") as? Array<Execution>) ?: emptyArray(),
                (bundle.getSerializable("historicalSessions") as? Array<HistoricalSession>) ?: emptyArray(),
                bundle.getBoolean("editable"),
                bundle.getBoolean("hideValidate"),
                bundle.getBoolean("hideEditCompontents")
            )
        }
    }
}
