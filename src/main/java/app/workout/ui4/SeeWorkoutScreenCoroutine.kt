package app.workout.ui4

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ModalBottomSheetState

// Ejecuta la acción suspendida del estado de la pantalla.
class SeeWorkoutScreenCoroutine(
    private val listState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs the state call inside the launching coroutine; it ends when that scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        listState.hide()
    }

}
