/*
 * Shows an exercise's history screen using the entry's idExercise and titleExercise string
 * arguments. Each falls back to an empty string when the bundle or the argument is absent. Back
 * goes through BackStackCloseAction, which calls onClose only when canPop() is false.
 */
package app.workout.exercise

import androidx.compose.runtime.Composable
import app.navigation.getNavArgument
import app.workout.ui4.ExerciseHistoricalScreen
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class ExerciseTitleDestination(
    private val navController: NavController,
    private val onClose: () -> Unit
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        ExerciseHistoricalScreen(
            idExercise = navBackStackEntry.arguments?.getNavArgument("idExercise", String::class.java) ?: "",
            titleExercise = navBackStackEntry.arguments?.getNavArgument("titleExercise", String::class.java) ?: "",
            onBackClick = BackStackCloseAction(navController = navController, onBack = onClose)
        )
    }
}
