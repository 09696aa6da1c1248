/*
 * Loads the places for one schedule and publishes them through the view model. The request runs on
 * the IO dispatcher, and the results are then written to LiveData on the calling context, so run()
 * must be called from a main-thread coroutine.
 */
package app.booking.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookingPlacesJob(
    private val viewModel: MyReservationsViewModel,
    private val schedule: Schedule
) {

    suspend fun run() {
        // Failure and any other result leave every LiveData unchanged.
        when (val bookingPlacesResult =
            withContext(Dispatchers.IO) { viewModel.getBookingPlacesRepository().getBookingPlaces(schedule.id) }) {
            is Resource.Success -> {
                // Numbered places take priority: when present, they are flattened into seats and
                // turned into reservation infos. The place map is published only if they are
                // absent, and if both are null nothing is posted.
                bookingPlacesResult.data.let { mapsAndPlacesBooking ->
                    mapsAndPlacesBooking.bookingPlaceNumbered?.let { bookingPlaceNumbered ->
                        val flattenedSeats =
                            viewModel.getBookingPlacesRepository().flattenSeats(bookingPlaceNumbered)
                        val reservationInfos =
                            viewModel.getBookingPlacesRepository().toReservationInfos(flattenedSeats)
                        viewModel.placeReservationsLiveData.value = reservationInfos
                    } ?: run {
                        mapsAndPlacesBooking.bookingPlaceMap?.let { bookingPlaceMap ->
                            viewModel.bookingPlaceMapLiveData.value = bookingPlaceMap
                        }
                    }
                }
            }
            is Resource.Failure -> {
            }
            else -> {}
        }
    }
}
