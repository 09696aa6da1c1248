/*
 * Suspends while the modal bottom sheet is shown, so it must be called from a coroutine.
 */
package app.workout.ui

import androidx.compose.material.ModalBottomSheetState

internal suspend fun PreviewScreenEffect(state: ModalBottomSheetState) {
    state.show()
}
