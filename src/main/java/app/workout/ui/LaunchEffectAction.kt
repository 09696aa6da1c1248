/*
 * Stores the exercise in the shared holder, then starts a coroutine that shows the modal bottom
 * sheet.
 */
package app.workout.ui

import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

internal class LaunchEffectAction(
    private val exerciseHolder: kotlin.jvm.internal.Ref.ObjectRef<com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem?>,
    private val exercise: com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem?,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val state: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // The holder is set before the launch, so it already holds this exercise, possibly null,
        // when the show begins.
        exerciseHolder.element = exercise
        scope.launch {
            PreviewScreenEffect(state)
        }
    }
}
