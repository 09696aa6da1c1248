/*
 * Reads a workout template id and a favorite flag from the entry's arguments and shows
 * AssignWorkoutScreen. Back pops the stack or closes, a successful assignment calls onSaveWorkout
 * with a string, and exercise details open through NavigateToWorkoutExercise.
 */
package app.workout.exercise

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.getNavArgument as getArgument
import app.workout.ui4.AssignWorkoutScreen

class WorkoutTemplateDetailRoute(
    val onSaveWorkout: (String) -> Unit,
    val navController: NavHostController,
    val onClose: () -> Unit
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        // Becomes an empty string when the arguments or the lookup are null.
        val idTemplate = entry.arguments?.getArgument("workoutTemplateId", String::class.java).orEmpty()
        // A missing bundle or flag counts as not favorite.
        val isFavorite = entry.arguments?.getArgument("workoutIsFavorite", Boolean::class.java) ?: false

        AssignWorkoutScreen(
            onBackClick = CloseIfNoItems(navController, onClose),
            workoutTemplateId = idTemplate,
            isFavorite = isFavorite,
            onActionAssinedWorkoutSuccess = onSaveWorkout,
            onShowDetailExercise = NavigateToWorkoutExercise(navController)
        )
    }
}
