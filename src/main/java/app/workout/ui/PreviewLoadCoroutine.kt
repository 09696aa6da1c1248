package app.workout.ui

import androidx.compose.material.ModalBottomSheetState


/**
 * Suspends until state.show() returns, so it can only be called from a coroutine.
 */
internal suspend fun PreviewLoadCoroutine(state: ModalBottomSheetState) {
    state.show()
}
