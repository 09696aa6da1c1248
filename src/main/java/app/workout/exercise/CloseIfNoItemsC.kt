/*
 * The same pop-or-close back handler, used by ExerciseDetailScreenRoute for its back button.
 */
package app.workout.exercise

import androidx.navigation.NavHostController

class CloseIfNoItemsC(
    val navController: NavHostController,
    val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!navController.popBackStack()) onClose()
    }
}
