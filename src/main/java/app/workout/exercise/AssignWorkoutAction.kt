/*
 * Turns a validated exercise into a navigation step. Invoking it builds the calendar
 * exercise-details route from that exercise and navigates there.
 */
package app.workout.exercise

import androidx.navigation.NavHostController

class AssignWorkoutAction(
    private val navController: NavHostController
) : (ExerciseValidatedData) -> Unit {
    override fun invoke(exercise: ExerciseValidatedData) {
        navController.navigate(
            WorkoutCalendarEvents.workoutExerciseDetailsInCalendar.buildRoute(exercise)
        )
    }
}
