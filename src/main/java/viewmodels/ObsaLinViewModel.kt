package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.obsalin.repository.ObsaLinRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.training.Session
import com.zalnerix.common.entities.uimodel.obsalin.ObsaLinModel
import kotlinx.coroutines.launch

/** What the exercise library's landing shows: loading, the templates by objective, or done. */
sealed class ObsaLinState {
    object Loading : ObsaLinState()
    object Success : ObsaLinState()
    class ShowTemplates(val templates: ObsaLinModel) : ObsaLinState()
}

/**
 * The routine templates of the exercise library, grouped by objective in the order the server
 * lists them. A failed load is reported once on [error].
 */
class ObsaLinViewModel(private val obsaLinRepository: ObsaLinRepository) : ViewModel() {

    val state: MutableLiveData<ObsaLinState> = MutableLiveData()
    val error: SingleLiveEvent<Unit> = SingleLiveEvent()
    val sessions: MutableLiveData<List<Session>> = MutableLiveData()

    fun loadTemplates() {
        state.value = ObsaLinState.Loading
        viewModelScope.launch {
            when (val resource = obsaLinRepository.getWorkoutTemplates()) {
                is Resource.Success -> {
                    val rows = resource.data.groupBy { it.objective.idObjective }
                        .map { (_, templates) -> templates.first().objective to templates }
                    // The templates are set last, so a screen that comes back after the load still gets them.
                    state.value = ObsaLinState.Success
                    state.value = ObsaLinState.ShowTemplates(ObsaLinModel(rows))
                }
                is Resource.Failure -> error.value = Unit
            }
        }
    }

    /** The sessions of one routine template (its preview routine), in the server's order. */
    fun loadSessions(idWorkoutHeader: Int) {
        viewModelScope.launch {
            when (val resource = obsaLinRepository.getSessionTrainingWithId(idWorkoutHeader)) {
                is Resource.Success -> sessions.value = resource.data.sessions
                is Resource.Failure -> error.value = Unit
            }
        }
    }
}
