/*
 * Pops the navigation back stack, and calls onClose only when nothing could be popped.
 */
package app.workout.exercise

import androidx.navigation.NavHostController

class CloseIfNoItems(
    val navController: NavHostController,
    val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (!navController.popBackStack()) onClose()
    }
}
