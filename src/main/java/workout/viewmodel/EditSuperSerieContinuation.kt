/*
 * Swaps in the manager's edited copy of one super-serie's name, laps and rest time, then
 * reprocesses the workout without reordering.
 */
package workout.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import workout.ui.EditSuperSerieResult as SuperSerieResult

suspend fun CreateNewWorkoutViewModel.editSuperSerie(
    position: Int,
    superSerieInfo: SuperSerieResult
) {
    // The manager runs on the IO dispatcher, and its list replaces workoutItems before
    // processWorkout is called.
    workoutItems = withContext(Dispatchers.IO) {
        manager.editSuperSerie(
            superSerieItemPosition = position,
            newName = superSerieInfo.name,
            newNumLaps = superSerieInfo.numLaps,
            newRestTime = superSerieInfo.resTime,
            workoutItems = workoutItems
        )
    }
    processWorkout(
        reorderWorkouts = false,
        reorderSuper = false
    )
}
