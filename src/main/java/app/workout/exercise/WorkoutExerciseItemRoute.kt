/*
 * Shows WorkoutExerciseScreen for an item fixed at construction rather than one read from the back
 * stack entry, so the entry is ignored. workoutSerialize decides whether the screen is read-only.
 */
package app.workout.exercise

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.workout.ui4.WorkoutExerciseScreen
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

class WorkoutExerciseItemRoute(
    val workoutExerciseItem: WorkoutExerciseItem,
    val onClickItem: (WorkoutExerciseItem) -> Unit,
    val workoutSerialize: Boolean,
    val navController: NavHostController,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        // Both navigation actions are created anew on each composition and share one controller,
        // so history and time control open on the same back stack.
        WorkoutExerciseScreen(
            exerciseUi = workoutExerciseItem,
            onClickBack = onClickItem,
            isReadOnly = workoutSerialize,
            onClickNavToHistorical = OpenHistoricalExerciseRoute(navController),
            onClickNavToTimeControl = NavigateToTimeControl(navController),
        )
    }
}
