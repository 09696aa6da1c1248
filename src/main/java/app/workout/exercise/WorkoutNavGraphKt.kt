package app.workout.exercise

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/**
 * The NavHost's start destination is the titled screen, so back from it leaves the graph; each
 * destination gets closeActivity to end the host activity itself.
 */
@Composable
fun setupWorkoutNavGraph(
    navController: NavHostController,
    workoutId: String,
    closeActivity: () -> Unit,
) {
    // startDestination uses the route's pattern string, while composable() takes the NavRoute
    // itself.
    NavHost(navController = navController, startDestination = WorkoutExerciseRoutes.titledScreenRoute.routePattern) {
        composable(WorkoutExerciseRoutes.titledScreenRoute) {
            TitledScreenDestination(
                workoutId = workoutId,
                navController,
                closeActivity = closeActivity
            )
        }
        composable(WorkoutExerciseRoutes.exerciseValidatedRoute) {
            ExerciseValidatedDestination(
                navController,
                closeActivity
            )
        }
        composable(WorkoutExerciseRoutes.exerciseTitleRoute) {
            ExerciseTitleDestination(navController, closeActivity)
        }
    }
}
