/*
 * Fetches favorite activities on the IO dispatcher and hands them to updateFavorites with the
 * calendar data. A failure passes null instead, so updateFavorites still runs.
 */
package app.booking.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.booking.CalendarData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TimetableBookingViewModel.GetFavoritesActivitiesContinuation(calendarData: CalendarData) {
    when (val result =
        withContext(Dispatchers.IO) { favoriteActivitiesRepository.getFavoriteActivities() }) {
        is Resource.Success -> updateFavorites(calendarData, result.data)
        is Resource.Failure -> updateFavorites(calendarData, null)
    }
}
