package app.workout.ui4

import kotlinx.coroutines.CoroutineScope

// Ejecuta la acción suspendida del estado de la pantalla.
class SeeWorkoutScreenCoroutine(
    private val listState: e0.h3_2
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs the state call inside the launching coroutine; it ends when that scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        listState.i()
    }

}
