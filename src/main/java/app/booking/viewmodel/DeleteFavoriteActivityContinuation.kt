/*
 * Removes an activity from favorites on the IO dispatcher. If that succeeds, it clears the
 * favorite flag on matching schedules. It then always posts an UpdateFavoriteActivity with the
 * outcome.
 */
package app.booking.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TimetableBookingViewModel.DeleteFavoriteActivityContinuation(activityId: Int) {
    val resultDeleteFavoriteActivity =
        withContext(Dispatchers.IO) { deleteFavoriteActivitiesRepository.deleteFavoriteActivities(activityId) }

    val isSuccess = resultDeleteFavoriteActivity is Resource.Success

    if (isSuccess) {
        // Every schedule whose activity id matches is cleared, not just the first one.
        scheduleList.forEach { if (activityId == it.activity.id) it.favorite = false }
    }
    // This is posted on failure too, with isSuccess false, so observers learn the outcome either
    // way.
    favoriteUpdate.value = UpdateFavoriteActivity(
        activityId,
        false,
        isSuccess,
        favoritesEnabled
    )
}
