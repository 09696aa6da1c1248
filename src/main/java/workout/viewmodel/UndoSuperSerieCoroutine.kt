/*
 * Has the manager undo the super serie at a position on the IO dispatcher, then caches the
 * resulting booking.
 */
package workout.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookingWorkoutViewModel.undoSuperSerieCoroutine(position: Int) {
        workoutItems = withContext(Dispatchers.IO) {
            manager.undoSuperSerie(position, workoutItems,)
        }
        saveBookingToCache()
    }
