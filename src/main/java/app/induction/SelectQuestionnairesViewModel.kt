/*
 * Holds the repositories that the questionnaire-list load reads from, and exposes its result
 * through stateLiveData. getListOfQuestionnaires launches the load in viewModelScope, so the load
 * is cancelled when the ViewModel is cleared.
 */
package app.induction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.LoginRepository
import app.questionnaire3.QuestionnaireRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import kotlinx.coroutines.launch

class SelectQuestionnairesViewModel(
    val loginRepository: LoginRepository, val questionnaireRepository: QuestionnaireRepository
) : ViewModel() {
    val stateLiveData = SingleLiveEvent<StateQuestionnaire>()

    /** Loads the member's questionnaires, last answered first, into [stateLiveData]. */
    fun getListOfQuestionnaires() {
        viewModelScope.launch { requestListQuestionnairesCoroutine() }
    }
}
