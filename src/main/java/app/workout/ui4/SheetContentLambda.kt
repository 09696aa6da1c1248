/*
 * Captures the arguments of a WorkoutActionDialog so the dialog can be passed as a (Composer, Int)
 * content function.
 */
package app.workout.ui4

import androidx.compose.runtime.Composer
import workout.viewmodel.ActionsInWorkout

internal class SheetContentLambda(
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val dismissable: Boolean,
    private val it: ActionsInWorkout,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Passes changedFlags with the lowest bit set in place of the changed argument; for
        // example, 4 becomes 5.
        WorkoutActionDialog(onDismiss, onConfirm, dismissable, it, composer, changedFlags or 1)
    }
}
