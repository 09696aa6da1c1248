/*
 * Tracks whether a program can be validated or already has been, through two separate streams.
 * Each stream asks the repository to validate on the IO dispatcher and posts the result back on
 * the main thread. The older stream, uiState, pairs a flag with a UiState. The newer stream,
 * uiModel, carries DalvoTixUiModel states and is gated by the private validatedAlready flag. On
 * uiModel, prepareDataToValidateOrValidated must run before openVideo, since openVideo only reads
 * the flag that call sets.
 */
package app.dalvotix.viewmodel

import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import dalvotix.ui.DalvoTix
import dalvotix.ui.DalvoTixUiModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.VirtualRepository
import app.support.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DalvoTixDetailsViewModel(
    private val virtualRepository: VirtualRepository
) : ViewModel() {

    /**
     * Every field defaults to false, so UiState() is the reset state that closeErrorDialog posts.
     */
    data class UiState(
        val error: Boolean = false,
        val enabledButton: Boolean = false,
        val validated: Boolean = false
    )

    /**
     * The Boolean is true after closing the error dialog or after a failed validation, false after
     * a successful one, and whatever the caller passes in setIsEnableValidateAlreLia.
     */
    val uiState = SingleLiveEvent<Pair<Boolean, UiState>>()

    fun closeErrorDialog() {
        viewModelScope.launch {
            uiState.value = Pair(true, UiState())
        }
    }

    fun setIsEnableValidateAlreLia(isVisible: Boolean, isValidate: Boolean) {
        viewModelScope.launch {
            // Waits one second before posting; if the ViewModel is cleared in the meantime,
            // viewModelScope cancels the coroutine and nothing is posted.
            delay(1000)
            uiState.value = Pair(isVisible, UiState(validated = isValidate))
        }
    }

    fun setAlreLiaValidated(alreLiaId: Int) {
        viewModelScope.launch {
            val resultValidated = withContext(Dispatchers.IO) {
                virtualRepository.setValidatedAlreLia(alreLiaId)
            }
            when (resultValidated) {
                is Resource.Success -> uiState.value = Pair(false, UiState(validated = true))
                is Resource.Failure -> uiState.value = Pair(true, UiState(error = true))
            }
        }
    }

    /** The details screen's validation state, as [DalvoTixUiModel]. */
    val uiModel = SingleLiveEvent<DalvoTixUiModel>()

    /**
     * A program already validated keeps its button off; one not yet validated waits until the
     * member has opened its video.
     */
    fun prepareDataToValidateOrValidated(isValidate: Boolean) {
        // The button starts off in both cases, whatever the value of isValidate.
        uiModel.value = DalvoTixUiModel.UpdateButtonStateValidation(isEnable = false)
        validatedAlready = isValidate
    }

    /** The member opened the video: a program not yet validated may now be validated. */
    fun openVideo(message: String) {
        if (!validatedAlready) uiModel.value = DalvoTixUiModel.UpdateButtonStateValidation(isEnable = true, message = message)
    }

    /** Marks [program] done; the answer says whether the server took it. */
    fun validateAlreLia(messageResponse: String, program: DalvoTix) {
        // Loading is posted at once on the caller's thread, before the request starts.
        uiModel.value = DalvoTixUiModel.Loading
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { virtualRepository.setValidatedAlreLia(program.idProgram) }
            uiModel.value = when (result) {
                is Resource.Success -> {
                    // Setting the flag here makes any later openVideo call leave the button off.
                    validatedAlready = true
                    DalvoTixUiModel.ValidationResult(true, messageResponse, LevelResultScreen.SUCCESS)
                }
                is Resource.Failure -> DalvoTixUiModel.ValidationResult(false, result.error?.message.orEmpty(), LevelResultScreen.ERROR)
            }
        }
    }

    private var validatedAlready = false
}
