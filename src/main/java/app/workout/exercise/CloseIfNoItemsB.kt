/*
 * A back handler that pops one destination and falls back to onClose when the stack cannot pop.
 */
package app.workout.exercise

import androidx.navigation.NavHostController

class CloseIfNoItemsB(
    val navController: NavHostController,
    val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!navController.popBackStack()) onClose()
    }
}
