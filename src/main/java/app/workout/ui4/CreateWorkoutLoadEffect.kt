/*
 * Returns a suspend lambda that shows the given bottom sheet; call it from a coroutine.
 */
package app.workout.ui4

import androidx.compose.runtime.Composable
import androidx.compose.material.ModalBottomSheetState

@Composable
private fun CreateWorkoutLoadEffect(sheetState: ModalBottomSheetState): suspend () -> Unit = {
    sheetState.show()
}
