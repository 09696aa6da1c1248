/*
 * Restores a saved workout draft from storage on the IO dispatcher, or starts a fresh workout with
 * a generated name, and publishes the matching creation state.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import workout.viewmodel.CreateNewWorkoutViewModel.StateCreateNewWorkout as CreateWorkoutState

internal suspend fun CreateNewWorkoutViewModel.initData() {
    val saveWorkout: WorkoutUiData? = withContext(Dispatchers.IO) {
        loadSavedWorkout()
    }
    saveWorkout?.let {
        workoutName = it.name
        workoutItems = it.details
        // A restored draft only sets the loading flag; its name and items go into the fields, not
        // into this state.
        mutableState.value = CreateWorkoutState(loading = true)
    } ?: run {
        workoutName = generateWorkoutName()
        mutableState.value = CreateWorkoutState(
            name = workoutName,
            workoutItems = workoutItems
        )
    }
}
