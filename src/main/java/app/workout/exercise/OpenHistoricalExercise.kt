/*
 * Opens exercise history through SelfAssignedWorkoutRoutes. OpenHistoricalExerciseRoute instead
 * builds the route of the same name from WorkoutRoutes.
 */
package app.workout.exercise

import androidx.navigation.NavHostController

class OpenHistoricalExercise(
    val navController: NavHostController,
) : (String, String) -> Unit {
    override fun invoke(idExercise: String, titleExercise: String) {
        navController.navigate(
            SelfAssignedWorkoutRoutes.showHistoricalExerciseRoute.buildRoute(idExercise, titleExercise)
        )
    }
}
