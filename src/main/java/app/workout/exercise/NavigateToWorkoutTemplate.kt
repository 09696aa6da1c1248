/*
 * Opens the self-assigned workout template route, built from the template id and the favorite flag
 * in the order the route declares its arguments.
 */
package app.workout.exercise

import androidx.navigation.NavHostController

class NavigateToWorkoutTemplate(private val navController: NavHostController) : (String, Boolean) -> Unit {
    override fun invoke(workoutTemplateId: String, isFavorite: Boolean) {
        navController.navigate(
            SelfAssignedWorkoutRoutes.selfAssignedWorkoutTemplateRoute.buildRoute(
                *arrayOf<Any>(
                    workoutTemplateId,
                    isFavorite
                )
            )
        )
    }
}
