package app.induction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.BraveVanPreferences
import app.settings.repository.CheckPropertyPermissionRepository
import app.support.SingleLiveEvent
import app.questionnaire3.InductionQuestionnaireRepository
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import bravevan.BraveVanRepository
import kotlinx.coroutines.launch

/**
 * Holds the induction form state; the coroutine classes run their repository calls on the IO
 * dispatcher and then write the results into these fields.
 */
class InductionFormViewModel(
    val braveVanPreferences: BraveVanPreferences,
    val checkPropertyPermissionRepository: CheckPropertyPermissionRepository,
    val inductionQuestionnaireRepository: InductionQuestionnaireRepository,
    val braveVanRepository: BraveVanRepository
) : ViewModel() {

    val formState = SingleLiveEvent<FormMapper.CompleteForm?>()
    /**
     * Unset until a questionnaire loads successfully, so reading it before then throws.
     */
    lateinit var form: FormMapper.CompleteForm
    val questionsValid = MutableLiveData<Boolean>()
    val formSent = SingleLiveEvent<Boolean>()
    val assistantActions = SingleLiveEvent<OnBoardingTaskList?>()
    /**
     * Created on first use, which ties one receiver to this model.
     */
    val checkReceiver by lazy { InductionCheckReceiver(this) }

    /** What the induction screen is told to show besides the form. */
    sealed class InductionActions {
        object ShowAlertAssistant : InductionActions()
    }

    val inductionActions = SingleLiveEvent<InductionActions>()

    /** Loads the induction questionnaire into [form] and [formState]. */
    fun getQuestionForm() {
        viewModelScope.launch { GetInductionFormDataCoroutine(this@InductionFormViewModel)() }
    }

    /** Sends the answers the form's pages hold; [formSent] tells whether the server took them. */
    fun sendForm() {
        viewModelScope.launch { SendInductionFormCoroutine(this@InductionFormViewModel)() }
    }

    /** Fetches the assistant's tasks into [assistantActions], once the form is sent. */
    fun requestBraveVanActions() {
        viewModelScope.launch { RequestBraveVanActionsCoroutine(this@InductionFormViewModel)() }
    }

    /** Turns the assistant off for the member. */
    fun cancelAssistant() {
        viewModelScope.launch { CancelAssistantCoroutine(this@InductionFormViewModel)() }
    }

    /** Shows the note about the assistant above the form. */
    fun showAssistantAlert() {
        inductionActions.value = InductionActions.ShowAlertAssistant
    }
}
