/*
 * Edit destination content. It reads a template id and an exercise from the entry's arguments and
 * shows ExerciseEditScreen with them. Back pops the stack or closes, and the historical button
 * navigates through OpenHistoricalExercise.
 */
package app.workout.exercise

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.getNavArgument as getArgument
import app.workout.ui4.ExerciseEditScreen

class ExerciseEditRoute(
    val onSaveWorkout: (String) -> Unit,
    val navController: NavHostController,
    val onClose: () -> Unit
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        // Becomes an empty string when the arguments or the lookup are null.
        val idTemplate = entry.arguments?.getArgument("workoutTemplateId", String::class.java).orEmpty()
        // When no exercise can be read, a default-constructed ExerciseValidatedData is shown
        // instead of failing.
        val exercise =
            entry.arguments?.getArgument("exercise", ExerciseValidatedData::class.java) ?: ExerciseValidatedData()

        ExerciseEditScreen(
            onBack = CloseIfNoItemsB(navController, onClose),
            onClickCtaHistorical = OpenHistoricalExercise(navController),
            exercise = exercise,
            workoutTemplateId = idTemplate,
            onSaveWorkoutClick = onSaveWorkout,
        )
    }
}
