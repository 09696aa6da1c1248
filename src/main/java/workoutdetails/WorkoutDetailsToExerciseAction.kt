/*
 * Builds the bundle for action_workout_details_to_exercise with the keys that
 * WorkoutDetailsArgs.fromBundle reads. No title or historicalSessions are put, so the reopened
 * screen sees a null title and an empty session list.
 */
package workoutdetails

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.workout.Execution

/** Reopens the series screen of the same exercise (after a serie is removed), without historical sessions. */
class WorkoutDetailsToExerciseAction(
    val exercise: Exercise,
    val executions: Array<Execution>,
    val isWorkoutCompleted: Boolean,
    val isHistorical: Boolean
) : NavDirections {
    override val actionId: Int = R.id.action_workout_details_to_exercise

    override val arguments: Bundle
        get() = Bundle().apply {
            putSerializable("exercise", exercise)
            putSerializable("executions", executions)
            // editable is the inverse of isHistorical, so a historical screen is never editable.
            putBoolean("editable", !isHistorical)
            putBoolean("hideValidate", isWorkoutCompleted)
            putBoolean("hideEditCompontents", isHistorical)
        }
}
