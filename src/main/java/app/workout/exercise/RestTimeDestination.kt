/*
 * Shows the rest-timer control using the MutableTimeValue from the entry's restTime argument, or a
 * new MutableTimeValue when the bundle or argument is missing.
 */
package app.workout.exercise

import androidx.compose.runtime.Composable
import app.navigation.getNavArgument
import time.MutableTimeValue
import app.workout.ui4.TimerControl
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class RestTimeDestination(
    private val navController: NavController,
    private val closeActivity: (item: WorkoutExerciseItem) -> Unit
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        val shareData: MutableTimeValue =
            navBackStackEntry.arguments?.getNavArgument("restTime", MutableTimeValue::class.java) ?: MutableTimeValue()
        // The timer's back action pops the controller's back stack directly.
        TimerControl(
            restTime = shareData,
            onClickBack = { navController.popBackStack() }
        )
    }
}
