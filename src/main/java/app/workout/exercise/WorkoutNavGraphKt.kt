/*
 * Builds the calendar workout flow in one NavHost: a titled workout screen as the start
 * destination, a validated-exercise screen and a historical-exercise screen. All three share the
 * caller's navController and close callback.
 */
package app.workout.exercise

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation.composable

@Composable
fun setupWorkoutNavGraph(
    navController: NavHostController,
    workoutId: String,
    closeActivity: () -> Unit,
) {
    NavHost(navController = navController, startDestination = WorkoutCalendarEvents.workoutDetailsInCalendar.routePattern) {
        composable(WorkoutCalendarEvents.workoutDetailsInCalendar) {
            // Only this start destination receives workoutId; the other two get just the
            // navController and closeActivity.
            TitledScreenDestination(
                workoutId = workoutId,
                navController = navController,
                onClose = closeActivity
            ).invoke(it)
        }
        composable(WorkoutCalendarEvents.workoutExerciseDetailsInCalendar) {
            ExerciseValidatedDestination(
                navController,
                closeActivity
            ).invoke(it)
        }
        composable(WorkoutCalendarEvents.historicalExerciseInCalendar) {
            ExerciseTitleDestination(navController, closeActivity).invoke(it)
        }
    }
}
