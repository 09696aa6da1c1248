package app.externalactivity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.repository.TaskServiceRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import kotlinx.coroutines.launch

class ExternalActivityViewModel(
    internal val settingsRepository: SettingsRepository,
    internal val taskServiceRepository: TaskServiceRepository,
) : ViewModel() {
    /**
     * SingleLiveEvent is used so each result is meant to reach observers once.
     */
    internal val scheduleLiveData = SingleLiveEvent<GetSheduleTask?>()
    /**
     * Holds true only for a successful cancel, otherwise false.
     */
    internal val cancelResultLiveData = SingleLiveEvent<Boolean?>()

    fun getScheduleExternalActivity(idStaffAssignTask: Int) {
        viewModelScope.launch { loadExternalActivityCoroutine(this@ExternalActivityViewModel, idStaffAssignTask) }
    }

    /** The service's access is its schedule entry for the member: it is asked for again and shown. */
    fun getTicketToStartTask(idStaffAssignTask: Int) = getScheduleExternalActivity(idStaffAssignTask)

    /** A web activity is cancelled as a service, any other type as a task; both by the staff assignment. */
    fun cancelExternalActivity(idType: Int, idTask: Int, idStaffAssignTask: Int) {
        viewModelScope.launch {
            cancelExternalActivityCoroutine(idType, this@ExternalActivityViewModel, idStaffAssignTask, idTask)
        }
    }
}
