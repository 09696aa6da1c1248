/*
 * Holds the repositories needed to fetch video-call access data for a scheduled booking and
 * exposes results as LiveData events. fetchDataAccess starts the fetch in viewModelScope, which is
 * cancelled when the view model is cleared, and the result arrives on dataAccessLiveData.
 */
package chat.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.zalnerix.common.entities.api.chat.bookingvideocall.ScheduledVideoCallDataAccessDto
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.repository.TaskServiceRepository
import app.support.SingleLiveEvent
import videocall.ScheduledVideoCallRepository

class ScheduledVideoCallViewModel(
    val settings: SettingsRepository,
    val taskServiceRepository: TaskServiceRepository,
    val scheduledVideoCallRepository: ScheduledVideoCallRepository,
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
) : ViewModel() {
    val availabilityLiveData = SingleLiveEvent<Boolean>()
    /**
     * Set by scheduledVideoCallAccessFetch: the access DTO on success, null on failure.
     */
    val dataAccessLiveData = SingleLiveEvent<ScheduledVideoCallDataAccessDto>()

    /** Loads the access data of the booked call with this staff assignment. */
    fun fetchDataAccess(idStaffAssignTask: Int) {
        // The staff-assignment id is sent to the repository as the booking id.
        viewModelScope.launch { scheduledVideoCallAccessFetch(idStaffAssignTask) }
    }
}
