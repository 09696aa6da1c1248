package induction.booking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.home.repository.AssistantProgressRepository
import app.settings.repository.CheckPropertyPermissionRepository
import app.repository.SettingsRepository
import bravevan.BraveVanRepository
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The induction assistant's task list and how far the member has got through it.
 */
class BraveVanListViewModel(
    val repository: SettingsRepository,
    private val braveVanRepository: BraveVanRepository,
    private val assistantProgressRepository: AssistantProgressRepository
) : ViewModel(), KoinComponent {

    // Turns the assistant off (AddExerciseCoroutine); the first commit's definition builds this view model from three lookups.
    val checkPropertyPermissionRepository: CheckPropertyPermissionRepository by inject()

    sealed class State {
        object Loading : State()
        class ShowBraveVanList(val data: Array<OnBoardingTask>?) : State()
        object Error : State()
    }

    val uiState = MutableLiveData<State>()
    val progress = MutableLiveData<Int>()

    fun loadBraveVanList() {
        uiState.value = State.Loading
        viewModelScope.launch {
            val tasks = withContext(Dispatchers.IO) { braveVanRepository.getOnBoardingTasks() }
            uiState.value = when (tasks) {
                is Resource.Success -> State.ShowBraveVanList(tasks.data.toTypedArray())
                is Resource.Failure -> State.Error
            }
            loadProgress()
        }
    }

    /** How far the member has got; also asked for when the tasks come with the navigation. */
    fun loadProgress() = viewModelScope.launch {
        val assistant = withContext(Dispatchers.IO) { assistantProgressRepository.getAssistantProgressData() }
        if (assistant is Resource.Success) progress.value = assistant.data.percentageProgress
    }
}
