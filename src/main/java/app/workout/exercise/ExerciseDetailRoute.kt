/*
 * Composable destination that reads the exercise id and title from the back-stack entry and shows
 * the historical screen for that exercise. Back presses are wired to pop the navigation stack.
 */
package app.workout.exercise

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.getNavArgument
import app.workout.ui4.ExerciseHistoricalScreen
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

class ExerciseDetailRoute(
    private val navController: NavHostController,
    private val onExerciseClick:(WorkoutExerciseItem?) -> Unit
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        // A missing bundle or argument gives an empty string, not null, for both the id and the
        // title.
        val idExercise = it.arguments?.getNavArgument("idExercise", String::class.java).orEmpty()
        val titleExercise = it.arguments?.getNavArgument("titleExercise", String::class.java).orEmpty()
        ExerciseHistoricalScreen(
            idExercise = idExercise,
            titleExercise = titleExercise,
            onBackClick = PopBackStackIfNotCurrent(navController, onExerciseClick)
        )
    }
}
