package workout.viewmodel

import workout.ui.SuperSerieResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookingWorkoutViewModel.editSuperSerie(
    superSerieItem: SuperSerieResult,
    superSerieIndex: Int,
) {
    // Replaces workoutItems with the edited list built on the IO dispatcher; the cache is then
    // saved from the new list.
    workoutItems = withContext(Dispatchers.IO) {
        bookingManager.editSuperSerie(
            superSerieIndexToEdit = superSerieIndex,
            newName = superSerieItem.name,
            newNumLaps = superSerieItem.numLaps,
            newRestTime = superSerieItem.restTime,
            workoutItems = workoutItems,
        )
    }

    // Runs only after workoutItems is reassigned, so the cache holds the edited super serie.
    saveBookingToCache()
}
