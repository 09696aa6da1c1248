/*
 * Marks a popUpTo as inclusive, so the target destination is popped as well.
 */
package app.workout.exercise

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveAction : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
