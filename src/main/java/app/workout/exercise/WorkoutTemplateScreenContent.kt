/*
 * Shows WorkoutScreen for creating a workout. The back action, the view model and every callback
 * given at construction are forwarded unchanged, some under different parameter names. The back
 * stack entry is never read, so nothing here depends on navigation arguments. WorkoutNavHost
 * builds this object for its new workout destination and passes closeActivity as onClose.
 */
package app.workout.exercise

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.workout.ui4.WorkoutScreen
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import workout.viewmodel.CreateNewWorkoutViewModel

class WorkoutTemplateScreenContent(
    val onClose: () -> Unit,
    val openCreateNewWorkoutViewModel: CreateNewWorkoutViewModel,
    val openAddOrReplaceExercise: (WorkoutExerciseItem?) -> Unit,
    val openAddOrReplaceExerciseInSuperSet: (WorkoutSuperSerieItem, WorkoutExerciseItem?) -> Unit,
    val openShowExercise: (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit,
    val saveWorkout: (String) -> Unit,
    val openReorderWorkout: (WorkoutDataDto) -> Unit,
    val openReorderSuperSerie: (WorkoutSuperSerieItem) -> Unit,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        // Every argument is named, so reordering the constructor does not change which value
        // reaches which screen parameter.
        WorkoutScreen(
            onBackPressed = onClose,
            createNewWorkoutViewModel = openCreateNewWorkoutViewModel,
            openAddOrReplaceExercise = openAddOrReplaceExercise,
            openAddOrReplaceExerciseInSuperSet = openAddOrReplaceExerciseInSuperSet,
            openShowExercise = openShowExercise,
            saveWorkout = saveWorkout,
            openReorderWorkout = openReorderWorkout,
            openReorderSuperSerie = openReorderSuperSerie,
        )
    }
}
