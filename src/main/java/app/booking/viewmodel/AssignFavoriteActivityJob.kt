/*
 * Asks the favorites repository, on the IO dispatcher, to add an activity as a favorite, then
 * publishes the outcome to the view model's favorite LiveData. Both outcomes report isAddFavorite
 * as true and enabled as false, and only the result flag tells them apart. The LiveData write runs
 * after withContext returns, on the caller's dispatcher, so run should be called from a
 * main-thread coroutine.
 */
package app.booking.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AssignFavoriteActivityJob(
    private val viewModel: MyReservationsViewModel,
    private val activityId: Int
) {

    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            viewModel.assignFavoriteActivitiesRepository.assignFavoriteActivities(
                reservationId = activityId
            )
        }

        when(result) {
            is Resource.Success -> {
                viewModel.favoriteUpdateLiveData.value = UpdateFavoriteActivity(
                    idActivity = activityId,
                    isAddFavorite = true,
                    result = true,
                    enabled = false
                )
            }
            is Resource.Failure -> {
                viewModel.favoriteUpdateLiveData.value = UpdateFavoriteActivity(
                    idActivity = activityId,
                    isAddFavorite = true,
                    result = false,
                    enabled = false
                )
            }
        }
    }
}
