/*
 * Declares the workout navigation graph with two destinations: training selection as the start,
 * and new workout creation. Each destination wraps a content object and invokes it with the back
 * stack entry. The host's parameters flow unchanged into those objects. closeActivity is the close
 * action on both screens, and the new workout screen gets every other callback and the view model.
 */
package app.workout.exercise

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation.composable
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import workout.viewmodel.CreateNewWorkoutViewModel

@Composable
fun WorkoutNavHost(
    navController: NavHostController,
    closeActivity: () -> Unit,
    createNewWorkoutViewModel: CreateNewWorkoutViewModel,
    openAddOrReplaceExercise: (WorkoutExerciseItem?) -> Unit,
    openAddOrReplaceExerciseInSuperSet: (WorkoutSuperSerieItem, WorkoutExerciseItem?) -> Unit,
    openShowExercise: (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit,
    saveWorkout: (String) -> Unit,
    openReorderWorkout: (WorkoutDataDto) -> Unit,
    openReorderSuperSerie: (WorkoutSuperSerieItem) -> Unit,
) {
    // Read once in composable scope, because the destination lambdas below need a Context for
    // WorkoutListNavContent.
    val context = LocalContext.current
    // The start destination is the selection route's routePattern string, so it has to equal the
    // route the first destination below is registered under.
    NavHost(navController = navController, startDestination = WorkoutSelectionRoutes.selectPreferNewTrainingRoute.routePattern) {

        composable(WorkoutSelectionRoutes.selectPreferNewTrainingRoute) {
            // Builds a fresh content object each time the destination composes and calls invoke
            // directly with the entry.
            WorkoutListNavContent(closeActivity, navController, context).invoke(it)
        }
        // Closing here also calls closeActivity rather than popping back to the selection screen.
        composable(WorkoutSelectionRoutes.newWorkoutRoute) {
            WorkoutTemplateScreenContent(
                onClose = closeActivity,
                openCreateNewWorkoutViewModel = createNewWorkoutViewModel,
                openAddOrReplaceExercise = openAddOrReplaceExercise,
                openAddOrReplaceExerciseInSuperSet = openAddOrReplaceExerciseInSuperSet,
                openShowExercise = openShowExercise,
                saveWorkout = saveWorkout,
                openReorderWorkout = openReorderWorkout,
                openReorderSuperSerie = openReorderSuperSerie,
            ).invoke(it)
        }
    }
}
