package app.induction

import androidx.lifecycle.ViewModel
import app.repository.LoginRepository
import app.questionnaire3.QuestionnaireRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire

class SelectQuestionnairesViewModel(
    val loginRepository: LoginRepository, val questionnaireRepository: QuestionnaireRepository
) : ViewModel() {
    /**
     * SingleLiveEvent, per its name, delivers each list state once, so a re-created screen may
     * need to request the list again.
     */
    val stateLiveData = SingleLiveEvent<StateQuestionnaire>()
}
