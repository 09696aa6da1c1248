/*
 * Builds the time control route from a rest time and navigates to it on the shared controller.
 */
package app.workout.exercise

import androidx.navigation.NavHostController
import time.TimeValue

class NavigateToTimeControl(
    val navController: NavHostController
) : (TimeValue) -> Unit {
    override fun invoke(restTime: TimeValue) {
        navController.navigate(
            WorkoutRoutes.showTimeControlRoute.buildRoute(restTime)
        )
    }
}
