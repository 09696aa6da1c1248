/*
 * First step of loading reservations: fetches the reservation history on the IO dispatcher and, on
 * success, chains into FavoritesLoadJob. On failure it sets the reservations LiveData to null.
 */
package app.booking.viewmodel

import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Body of the coroutine launched from requestReservationsData. On success
 * the favourite activities are loaded next through [FavoritesLoadJob].
 */
class ReservationsLoadJob(
    private val viewModel: MyReservationsViewModel
) {

    suspend fun run() {
        when (val result =
            withContext(Dispatchers.IO) { viewModel.reservationHistoryRepository.getReservationHistory() }) {
            is Resource.Success -> {
                val dataInfo = result.data
                // Favourites load in a separate viewModelScope coroutine, so run() returns before
                // they arrive. That work is tied to the view model's scope rather than to this
                // job's caller.
                viewModel.viewModelScope.launch {
                    FavoritesLoadJob(viewModel, dataInfo).run()
                }
            }
            is Resource.Failure -> {
                viewModel.reservationsLiveData.value = null
            }
            else -> {}
        }
    }
}
