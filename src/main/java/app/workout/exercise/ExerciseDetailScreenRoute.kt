/*
 * Reads an exercise id and title from the back stack entry's arguments and shows
 * ExerciseHistoricalScreen for them. Its back button pops the stack, or calls onClose when nothing
 * is left to pop.
 */
package app.workout.exercise

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.getNavArgument as getArgument
import app.workout.ui4.ExerciseHistoricalScreen

class ExerciseDetailScreenRoute(
    val navController: NavHostController,
    val onClose: () -> Unit,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        // If the entry has no arguments, or the lookup returns null, orEmpty turns the value into
        // an empty string rather than null. The title below works the same way.
        val idExercise = entry.arguments?.getArgument("idExercise", String::class.java).orEmpty()
        val titleExercise = entry.arguments?.getArgument("titleExercise", String::class.java).orEmpty()

        ExerciseHistoricalScreen(
            onBackClick = CloseIfNoItemsC(navController, onClose),
            idExercise = idExercise,
            titleExercise = titleExercise
        )
    }
}
