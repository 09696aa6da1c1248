package app.induction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.questionnaire3.QuestionnaireRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import kotlinx.coroutines.launch

class QuestionnaireViewModel(val questionnaireRepository: QuestionnaireRepository) : ViewModel() {

    val formState = SingleLiveEvent<FormMapper.CompleteForm?>()
    /**
     * Unlike the induction model, validity is a one-shot event here.
     */
    val questionsValid = SingleLiveEvent<Boolean>()
    val formSent = SingleLiveEvent<Boolean>()
    /**
     * Starts at the first page.
     */
    var pageIndex = 0

    /**
     * Must be assigned before checkReceiver gets a broadcast.
     */
    lateinit var form: FormMapper.CompleteForm

    val checkReceiver by lazy { QuestionnaireCheckReceiver(this) }

    /** Loads questionnaire [questionnaireId] into formState; with [onModify] the member's saved answers are merged in. */
    fun getQuestions(questionnaireId: Int, onModify: Boolean) {
        viewModelScope.launch { requestQuestionnaireCoroutine(onModify, this@QuestionnaireViewModel, questionnaireId) }
    }

    /** Sends the answers of questionnaire [questionnaireId]; formSent tells whether the server took them. */
    fun saveForm(questionnaireId: Int) {
        viewModelScope.launch { saveFormCoroutine(this@QuestionnaireViewModel, questionnaireId) }
    }
}
