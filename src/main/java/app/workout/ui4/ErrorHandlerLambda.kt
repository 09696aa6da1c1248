package app.workout.ui4

import androidx.compose.runtime.MutableState
import workout.viewmodel.CreateNewWorkoutViewModel

// Hides the loading flag, then forwards the created workout id or raises the error flag.
internal fun ErrorHandlerLambda(
    isLoading: MutableState<Boolean>,
    viewModel: CreateNewWorkoutViewModel,
    onWorkoutCreated: (String) -> Unit,
    showError: MutableState<Boolean>
): (String?) -> Unit {
    return { workoutId ->
        isLoading.value = false
        // A null id is treated as failure, so the error flag is set and no callback fires.
        if(workoutId != null) {
            // The draft workout is cleared before the id is passed on, so the next screen does not
            // see stale data.
            viewModel.clearWorkout()
            onWorkoutCreated(workoutId)
        } else {
            showError.value = true
        }
    }
}
