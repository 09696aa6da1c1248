package app.workout.exercise

import androidx.compose.runtime.Composable
import app.workout.ui2.WorkoutDetailScreen
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Shows WorkoutDetailScreen for workoutId; the back stack entry is not read.
 */
class TitledScreenDestination(
    private val workoutId: String,
    private val navController: NavHostController,
    private val onClose: () -> Unit
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // An exercise's details open on the same controller.
        WorkoutDetailScreen(
            workoutId = workoutId,
            onBackClick = onClose,
            onClickDetails = AssignWorkoutAction(navController)
        )
    }
}
