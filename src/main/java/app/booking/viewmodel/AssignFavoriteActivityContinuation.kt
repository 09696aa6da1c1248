/*
 * Asks the favourite-activities repository, on the IO dispatcher, to mark an activity as a
 * favourite, then posts an UpdateFavoriteActivity describing the add.
 */
package app.booking.viewmodel

import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun TimetableBookingViewModel.assignFavoriteActivity(favoriteActivityId: Int) {
    viewModelScope.launch {
        val resultFavoriteActivity = withContext(Dispatchers.IO) {
            assignFavoriteActivitiesRepository.assignFavoriteActivities(favoriteActivityId)
        }

        // result is true only for Resource.Success; enabled and isAddFavorite are true whatever
        // the outcome, so a reader must check result to know whether it worked.
        favoriteUpdateLiveData.value = UpdateFavoriteActivity(
            idActivity = favoriteActivityId,
            enabled = true,
            result = resultFavoriteActivity is Resource.Success,
            isAddFavorite = true
        )
    }
}
