package workout.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import workout.ui.SuperSerieResult

/**
 * The manager rebuilds the list off the main thread; the result replaces workoutItems before
 * processWorkout reads it.
 */
suspend fun CreateNewWorkoutViewModel.editSuperSerie(
    position: Int,
    superSerieInfo: SuperSerieResult
) {
    workoutItems = withContext(Dispatchers.IO) {
        workoutManager.editSuperSerie(
            superSerieItemPosition = position,
            newName = superSerieInfo.name,
            newNumLaps = superSerieInfo.numLaps,
            newRestTime = superSerieInfo.restTime,
            workoutList = workoutItems
        )
    }
    // Edits report hasChanges = false.
    processWorkout(
        hasChanges = false,
        fromSerie = false
    )
}
