/*
 * Applies an edited super-serie result to the workout list on the IO dispatcher and then caches
 * the booking.
 */
package workout.viewmodel

import workout.ui.EditSuperSerieResult as SuperSerieResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookingWorkoutViewModel.editSuperSerie(
    superSerieItem: SuperSerieResult,
    superSerieIndex: Int,
) {
    // The manager returns a new list that replaces workoutItems.
    workoutItems = withContext(Dispatchers.IO) {
        manager.editSuperSerie(
            superSerieItemPosition = superSerieIndex,
            newName = superSerieItem.name,
            newNumLaps = superSerieItem.numLaps,
            newRestTime = superSerieItem.resTime,
            workoutItems = workoutItems,
        )
    }

    // Runs after the reassignment, so the cache gets the edited list.
    saveBookingToCache()
}
