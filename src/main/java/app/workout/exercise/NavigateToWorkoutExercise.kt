/*
 * Navigates to the detail exercise route in SelfAssignedWorkoutRoutes, built from the chosen
 * exercise and the id of its workout.
 */
package app.workout.exercise

import androidx.navigation.NavHostController

class NavigateToWorkoutExercise(
    val navController: NavHostController
) : (ExerciseValidatedData, String) -> Unit {
    override fun invoke(exercise: ExerciseValidatedData, workoutId: String) {
        navController.navigate(
            SelfAssignedWorkoutRoutes.showDetailExerciseRoute.buildRoute(exercise, workoutId)
        )
    }
}
