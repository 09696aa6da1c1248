/*
 * Has the manager apply a new state, and an optional cancellation reason, to the exercise at a
 * position on the IO dispatcher. It replaces workoutItems with the result, then runs
 * processWorkout with both flags false.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SeeWorkoutViewModel.updateExerciseStateCoroutine(stateExercise: StateExercise, position: Int, cancellationReason: CancellationReasonExercise?) {
        workoutItems = withContext(Dispatchers.IO) {
            manager.updateExerciseState(
                stateExercise = stateExercise,
                position = position,
                workoutItems = workoutItems,
                cancellationReason = cancellationReason
            )
        }
        processWorkout(false, false)
    }
