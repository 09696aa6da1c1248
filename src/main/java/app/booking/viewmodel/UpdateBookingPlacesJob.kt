/*
 * Fetches a schedule's booking places on the IO dispatcher. Numbered seats are flattened and
 * written straight into the schedule, while a place map is published to its own LiveData instead.
 * Once either or neither has happened, the job republishes the booking result it was given.
 */
package app.booking.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateBookingPlacesJob(
    private val viewModel: TimetableBookingViewModel,
    private val bookingResult: BookingResult?,
    private val schedule: Schedule,
) {

    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            viewModel.bookingPlacesRepository.getBookingPlaces(
                reservationId = schedule.id
            )
        }

        when (result) {
            is Resource.Success -> result.data.let { maps ->
                val bookingPlaces = maps.bookingPlaceNumbered
                // Numbered seats take priority, so the place map is read only when no numbered
                // seats came back.
                if (bookingPlaces != null) {
                    val places = viewModel.bookingPlacesRepository
                        .flattenSeats(bookingPlaces)
                        .let { viewModel.bookingPlacesRepository.toReservationInfos(it) }

                    // The schedule is changed in place and no LiveData fires for it here, so
                    // observers see the new places only through the booking result sent below.
                    schedule.places = places
                } else {
                    val bookingPlaceMap = maps.bookingPlaceMap

                    // When both fields are null, nothing changes.
                    if (bookingPlaceMap != null)
                        viewModel.bookingPlaceMapLiveData.value = bookingPlaceMap
                }
            }

            is Resource.Failure -> {}
        }

        // This runs on success and on failure alike, after the places are set, and the value may
        // be null.
        viewModel.bookingResultLiveData.value = bookingResult
    }
}
