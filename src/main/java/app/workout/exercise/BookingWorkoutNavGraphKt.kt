/*
 * Hosts the booking version of the shared workout screen in a NavHost with one destination, bound
 * to the given BookingWorkoutViewModel. The caller's exercise, super-set and reorder callbacks go
 * straight to the screen, so this graph adds no navigation of its own. The only behaviour it
 * defines is what a back press does.
 */
package app.workout.exercise

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation.composable
import app.workout.ui4.WorkoutScreen as BookingWorkoutScreen
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import workout.viewmodel.BookingWorkoutViewModel

@Composable
fun setupBookingWorkoutNavGraph(
    bookingWorkoutViewModel: BookingWorkoutViewModel,
    navController: NavHostController,
    closeActivity: () -> Unit,
    openAddOrReplaceExercise: (WorkoutExerciseItem) -> Unit,
    openAddOrReplaceExerciseInSuperSet: (WorkoutSuperSerieItem, WorkoutExerciseItem?) -> Unit,
    openShowExercise: (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit,
    openReorderWorkout: (WorkoutDataDto) -> Unit,
    openReorderSuperSerie: (WorkoutSuperSerieItem) -> Unit
) {
    // startDestination is the pattern of the same route registered below, so the host opens on the
    // booking screen.
    NavHost(
        navController = navController,
        startDestination = BookingWorkoutRoutes.bookingWorkoutScreenRoute.routePattern
    ) {
        composable(route = BookingWorkoutRoutes.bookingWorkoutScreenRoute) {
            BookingWorkoutScreen(
                bookingWorkoutViewModel = bookingWorkoutViewModel,
                onBackPressed = {
                    if (it) {
                        // Both values of the flag close the activity at once, with no update step
                        // before it, unlike the see-workout graph.
                        closeActivity()
                    } else {
                        closeActivity()
                    }
                },
                openAddOrReplaceExercise = openAddOrReplaceExercise,
                openAddOrReplaceExerciseInSuperSet = openAddOrReplaceExerciseInSuperSet,
                openShowExercise = openShowExercise,
                openReorderWorkout = openReorderWorkout,
                openReorderSuperSerie = openReorderSuperSerie
            )
        }
    }
}
