/*
 * Suspends while the modal bottom sheet is shown, so it must be called from a coroutine.
 */
package app.workout.ui4

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun showSheet(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
