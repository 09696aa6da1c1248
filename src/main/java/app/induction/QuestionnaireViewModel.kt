package app.induction

import androidx.lifecycle.ViewModel
import app.questionnaire3.QuestionnaireRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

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
}
