package trainingsession.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.training.sessions.MemberWorkoutSession
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import kotlinx.coroutines.launch
import repository.training.TrainingRepository

/**
 * The member's routine summary and its sessions for the sessions list. A failed load publishes an
 * empty list, so the screen leaves its loading state either way.
 */
class SessionsTrainingViewModel(
    val settingsRepository: SettingsRepository,
    private val trainingRepository: TrainingRepository
) : ViewModel() {

    val sessionsLiveData: MutableLiveData<List<MemberWorkoutSession>> = MutableLiveData()

    /** The last summary loaded; the list's positions index its sessions. */
    lateinit var sessionsResume: SessionResume

    fun loadSessions() {
        viewModelScope.launch {
            when (val resource = trainingRepository.getSessionsTraining()) {
                is Resource.Success -> {
                    sessionsResume = resource.data
                    sessionsLiveData.value = resource.data.memberWorkoutSessions
                }
                is Resource.Failure -> sessionsLiveData.value = emptyList()
            }
        }
    }
}
