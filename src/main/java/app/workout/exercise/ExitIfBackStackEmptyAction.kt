/*
 * A back handler that calls onNavigateBack only when navController.canPop() returns false; when it
 * returns true, nothing happens.
 */
package app.workout.exercise

import androidx.navigation.NavController


class ExitIfBackStackEmptyAction(
    private val navController: NavController,
    private val onNavigateBack: () -> Unit
) : () -> Unit {
    override operator fun invoke () {
        if (!navController.canPop()) { onNavigateBack() }
    }
}
