/*
 * Forwards a fixed set of timer-control settings into TimerControl each time Compose calls it with
 * a Composer, so the settings are captured once at construction and replayed on every
 * recomposition.
 */
package app.workout.ui4

import androidx.compose.runtime.Composer

class ActionButtonsContent(
    private val onTimerControlEdit: (TimerType) -> Unit,
    private val onTimerControlDelete: (TimerType) -> Unit,
    private val onTimerControlMove: (TimerType) -> Unit,
    private val isDeleteEnabled: Boolean,
    private val isMoveEnabled: Boolean,
    private val isEditEnabled: Boolean,
    private val exerciseSize: Int,
    private val item: TimerType,
    private val iD: Int,
    private val itemSize: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The incoming changed value is not used; iD is passed in its place with its lowest bit
        // forced on, so 4 becomes 5 while 5 stays 5.
        TimerControl(
            onTimerControlEdit = onTimerControlEdit,
            onTimerControlDelete = onTimerControlDelete,
            onTimerControlMove = onTimerControlMove,
            isDeleteEnabled = isDeleteEnabled,
            isMoveEnabled = isMoveEnabled,
            isEditEnabled = isEditEnabled,
            exerciseSize = exerciseSize,
            item = item,
            composer,
            iD or 1,
            itemSize
        )
    }
}
