/*
 * Carries the arguments of the navigation action from the blank workout-details start to the
 * series screen. actionId names the action, and each read of arguments packs every constructor
 * property into a fresh Bundle.
 */
package details

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.workout.Execution

/** From the workout details activity's blank start to the series screen (read back by WorkoutDetailsArgs). */
data class WorkoutDetailsDirections(
    val exercise: Exercise,
    val title: String?,
    val executions: Array<Execution>,
    val sessions: Array<HistoricalSession>,
    val editable: Boolean,
    val hideValidate: Boolean,
    val hideEditCompontents: Boolean
) : NavDirections {
    override val actionId: Int = R.id.action_nav_workout_details_blank_to_workout_details_fragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putSerializable("exercise", exercise)
            putString("title", title)
            // Arrays go in through putSerializable, so every Execution and HistoricalSession
            // element must be Serializable when the Bundle is written.
            putSerializable("executions", executions)
            // sessions is stored under the key historicalSessions, not its property name, and the
            // reading side must use that exact string.
            putSerializable("historicalSessions", sessions)
            putBoolean("editable", editable)
            putBoolean("hideValidate", hideValidate)
            putBoolean("hideEditCompontents", hideEditCompontents)
        }
}
