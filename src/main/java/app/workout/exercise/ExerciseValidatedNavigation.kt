/*
 * A two-string callback that builds the calendar historical-exercise route from an exercise id and
 * a name, in that order, and navigates there.
 */
package app.workout.exercise

import androidx.navigation.NavController


class ExerciseValidatedNavigation(
    private val navController: NavController,
) : (String, String) -> Unit {
    override operator fun invoke (idExercise: String, name: String) {
        val path = WorkoutCalendarEvents.historicalExerciseInCalendar.buildRoute(idExercise, name)
        navController.navigate(path)
    }
}
