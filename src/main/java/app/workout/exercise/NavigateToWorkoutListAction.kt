/*
 * Navigates to the new-workout route, with RestoreStateNavOptions dropping the selection screen
 * from the back stack.
 */
package app.workout.exercise

import androidx.navigation.NavHostController

class NavigateToWorkoutListAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            WorkoutSelectionRoutes.newWorkoutRoute.routePattern,
            RestoreStateNavOptions
        )
    }
}
