/*
 * Back handler that pops one destination. Only when popBackStack returns false, because nothing
 * was popped, does it pass null to the result callback.
 */
package app.workout.exercise

import androidx.navigation.NavHostController
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

class PopBackStackIfNotCurrent(
    private val navController: NavHostController,
    private val onResult: (WorkoutExerciseItem?) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!navController.popBackStack()) {
            onResult(null)
        }
    }
}
