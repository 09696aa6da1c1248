/*
 * Hosts the see-workout version of the shared workout screen in a NavHost with one destination,
 * backed by SeeWorkoutViewModel. Exercise, super-set, reorder and save-to-my-workouts actions go
 * straight from the caller to the screen, and here the add-or-replace callback accepts a null
 * item. The graph's own logic is the back handling: it either closes at once or first lets the
 * view model update the workout.
 */
package app.workout.exercise

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation.composable
import app.workout.ui4.WorkoutScreen as SeeWorkoutScreen
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import workout.viewmodel.SeeWorkoutViewModel

@Composable
fun setupSeeWorkoutNavGraph(
    seeWorkoutViewModel: SeeWorkoutViewModel,
    navController: NavHostController,
    closeActivity: () -> Unit,
    openAddOrReplaceExercise: (WorkoutExerciseItem?) -> Unit,
    openAddOrReplaceExerciseInSuperSet: (WorkoutSuperSerieItem, WorkoutExerciseItem?) -> Unit,
    openShowExercise: (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit,
    openSaveToMyWorkouts: (String) -> Unit,
    openReorderWorkout: (WorkoutDataDto) -> Unit,
    openReorderSuperSerie: (WorkoutSuperSerieItem) -> Unit
) {
    NavHost(
        navController = navController,
        startDestination = SeeWorkoutRoutes.seeWorkoutRoute.routePattern
    ) {
        // Registered under seeWorkoutRoute, whose pattern is also the start destination.
        composable(route = SeeWorkoutRoutes.seeWorkoutRoute) {
            SeeWorkoutScreen(
                seeWorkoutViewModel = seeWorkoutViewModel,
                onBackPressed = {
                    if (it) {
                        // A true flag skips the update and closes right away.
                        closeActivity()
                    }else{
                        // Saves pending changes in the view model's scope, then closes
                        seeWorkoutViewModel.updateWorkoutOnBackPress {
                            // closeActivity runs only from the view model's callback, so the
                            // activity stays open until updateWorkoutOnBackPress invokes it.
                            closeActivity()
                        }
                    }
                },
                openAddOrReplaceExercise = openAddOrReplaceExercise,
                openAddOrReplaceExerciseInSuperSet = openAddOrReplaceExerciseInSuperSet,
                openShowExercise = openShowExercise,
                openSaveToMyWorkouts = openSaveToMyWorkouts,
                openReorderWorkout = openReorderWorkout,
                openReorderSuperSerie = openReorderSuperSerie
            )
        }
    }
}
