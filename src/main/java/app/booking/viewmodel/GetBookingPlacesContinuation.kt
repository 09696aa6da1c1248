/*
 * Loads booking places for a schedule on the IO dispatcher. It publishes them to one of two
 * LiveData values, depending on which form the response contains.
 */
package app.booking.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TimetableBookingViewModel.GetBookingPlacesContinuation(schedule: Schedule) {
    when (val result =
        withContext(Dispatchers.IO) { bookingPlacesRepository.getBookingPlaces(schedule.id) }) {
        is Resource.Success -> {
            val bookingPlaceNumbered = result.data.bookingPlaceNumbered
            // Numbered places take priority. Their seats are flattened and converted to
            // reservation infos, and any place map is then ignored.
            if (bookingPlaceNumbered != null) {
                bookingPlacesLiveData.value = bookingPlacesRepository.run {
                    toReservationInfos(flattenSeats(bookingPlaceNumbered))
                }
            } else {
                // When neither form is present, or the call fails, neither LiveData changes.
                result.data.bookingPlaceMap?.let {
                    bookingPlaceMapLiveData.value = it
                }
            }
        }
        is Resource.Failure -> {
        }
    }
}
