/*
 * A back handler that invokes onNavigateBack only if navController.canPop() is false; otherwise it
 * returns without acting.
 */
package app.workout.exercise

import androidx.navigation.NavController


class BackStackPopAction(
    private val navController: NavController,
    private val onNavigateBack: () -> Unit,
) : () -> Unit {
    override operator fun invoke () {
        if (!navController.canPop()) { onNavigateBack() }
    }
}
