package app.externalactivity

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import app.repository.TaskServiceRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask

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
}
