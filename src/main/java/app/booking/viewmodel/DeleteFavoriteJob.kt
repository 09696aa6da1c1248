/*
 * Removes an activity from favourites on the IO dispatcher. On success it clears the favourite
 * flag on matching schedules already held in groupedReservations, and it then posts an
 * UpdateFavoriteActivity carrying the outcome.
 */
package app.booking.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Body of the coroutine launched from deleteFavoriteActivity.
 */
class DeleteFavoriteJob(
    private val viewModel: MyReservationsViewModel,
    private val activityId: Int
) {

    suspend fun run() {
        val favoriteResult =
            withContext(Dispatchers.IO) { viewModel.deleteFavoriteActivitiesRepository.deleteFavoriteActivities(activityId) }

        var isFavorite: Boolean
        when (favoriteResult) {
            is Resource.Success -> {
                // Inside this branch the check is always true, so isFavorite is true here.
                isFavorite = favoriteResult is Resource.Success
                // Clear the favourite flag on every loaded schedule of this activity
                for (group in viewModel.groupedReservations) {
                    for (schedule in group.second) {
                        if (activityId == schedule.activity.id) {
                            // Schedules are changed in place, so every holder of these objects
                            // sees the cleared flag.
                            schedule.favorite = false
                        }
                    }
                }
            }
            else -> {
                isFavorite = false
            }
        }

        // The third argument carries the outcome. Deleting activity 7 successfully posts
        // UpdateFavoriteActivity(7, false, true, false), and any other result posts (7, false,
        // false, false). setValue requires the main thread.
        viewModel.favoriteUpdateLiveData.setValue(
            UpdateFavoriteActivity(activityId, false, isFavorite, false)
        )
    }
}
