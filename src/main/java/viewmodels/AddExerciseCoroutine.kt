package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.obsalin.repository.ObsaLinRepository
import app.support.SingleLiveEvent
import kotlinx.coroutines.launch

/**
 * The session list's second view model: assigns the shown routine template to the member. A
 * refusal is reported once on [toast] (the server's message) and on [error]; a success on [assigned].
 */
class AddExerciseCoroutine(private val obsaLinRepository: ObsaLinRepository) : ViewModel() {

    val error: SingleLiveEvent<Unit> = SingleLiveEvent()
    val toast: SingleLiveEvent<String> = SingleLiveEvent()
    val assigned: SingleLiveEvent<Boolean> = SingleLiveEvent()

    fun assignRoutine(routineId: Int) {
        viewModelScope.launch {
            when (val resource = obsaLinRepository.assignNewRoutine(routineId)) {
                is Resource.Success -> assigned.value = true
                is Resource.Failure -> {
                    resource.error?.message?.let { toast.value = it }
                    error.value = Unit
                }
            }
        }
    }
}
