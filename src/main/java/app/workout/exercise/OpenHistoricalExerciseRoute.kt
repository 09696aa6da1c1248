/*
 * Navigates to WorkoutRoutes.showHistoricalExerciseRoute, filling its idExercise and titleExercise
 * arguments in that order.
 */
package app.workout.exercise

import androidx.navigation.NavHostController

class OpenHistoricalExerciseRoute(
    val navController: NavHostController,
) : (String, String) -> Unit {
    override fun invoke(idExercise: String, titleExercise: String) {
        navController.navigate(
            WorkoutRoutes.showHistoricalExerciseRoute.buildRoute(idExercise, titleExercise)
        )
    }
}
