/*
 * Pops the back stack up to and including the select-prefer-new-training entry, and asks
 * Navigation to restore any saved state of the new destination.
 */
package app.workout.exercise

import androidx.navigation.NavOptionsBuilder

object RestoreStateNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.apply {
            popUpTo(
                WorkoutSelectionRoutes.selectPreferNewTrainingRoute.routePattern,
                PopUpToInclusiveAction
            )
            restoreState = true
        }
    }
}
