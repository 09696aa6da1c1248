/*
 * Renames the workout item at a position on the IO dispatcher, then saves the updated booking to
 * the cache.
 */
package workout.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookingWorkoutViewModel.updateNameItem(nameItem: String, position: Int) {
    workoutItems = withContext(Dispatchers.IO) {
        manager.updateItemName(position, workoutItems, nameItem)
    }
    saveBookingToCache()
}
