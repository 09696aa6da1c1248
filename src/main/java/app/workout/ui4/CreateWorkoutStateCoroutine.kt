/*
 * Invoking shows the held bottom sheet, suspending during the call.
 */
package app.workout.ui4

import androidx.compose.material3.SheetState

class CreateWorkoutStateCoroutine(
    private val stateHook: SheetState
) {
    suspend operator fun invoke() {
        stateHook.show()
    }
}
