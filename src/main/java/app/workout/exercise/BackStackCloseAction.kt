/*
 * A no-argument callback that calls onBack only when navController.canPop() returns false;
 * otherwise it does nothing.
 */
package app.workout.exercise

import androidx.navigation.NavController


class BackStackCloseAction(
    private val navController: NavController,
    private val onBack: () -> Unit
) : () -> Unit {
    override operator fun invoke () {
        if (!navController.canPop()) { onBack() }
    }
}
