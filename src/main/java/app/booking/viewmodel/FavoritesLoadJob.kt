/*
 * Second step of loading reservations: fetches favourite activities on the IO dispatcher and
 * passes them, together with the already loaded history, to postReservations.
 */
package app.booking.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.booking.ReservationHistoryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Body of the coroutine launched from getFavoritesActivities once the
 * reservation history has loaded.
 */
class FavoritesLoadJob(
    private val viewModel: MyReservationsViewModel,
    private val reservationHistory: ReservationHistoryData
) {

    suspend fun run() {
        when (val resultFav =
            withContext(Dispatchers.IO) { viewModel.favoriteActivitiesRepository.getFavoriteActivities() }) {
            is Resource.Success -> {
                viewModel.postReservations(reservationHistory, resultFav.data)
            }
            is Resource.Failure -> {
                // A failed favourites call still posts the history, with null in place of the
                // favourites; other result types post nothing.
                viewModel.postReservations(reservationHistory, null)
            }
            else -> {}
        }
    }
}
