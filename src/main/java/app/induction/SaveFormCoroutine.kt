/*
 * Sends the current form on the IO dispatcher and publishes to formSent whether the repository
 * returned Resource.Success. A completed form is mapped with getUpdateResultNormalForm and updated
 * with the stored pageIndex. Any other form is mapped with getResultNormalForm and saved with 0 in
 * that position.
 */
package app.induction

import app.common.result.Resource
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun QuestionnaireViewModel.saveFormCoroutine(
    questionnaireViewModel: QuestionnaireViewModel, questionnaireId: Int
) {
    // The Success check runs after withContext returns, so formSent is set on the caller's context
    // rather than on the IO dispatcher.
    questionnaireViewModel.formSent.value = (withContext(Dispatchers.IO) {
        if (questionnaireViewModel.form.isCompleted) {
            val updateResultNormalForm =
                FormMapper.getUpdateResultNormalForm(questionnaireViewModel.form)
            questionnaireViewModel.questionnaireRepository.updateNormalQuestionnaire(
                questionnaireId, updateResultNormalForm, questionnaireViewModel.pageIndex
            )
        } else {
            val resultNormalForm =
                FormMapper.getResultNormalForm(questionnaireViewModel.form)
            questionnaireViewModel.questionnaireRepository.saveNormalQuestionnaire(
                questionnaireId, resultNormalForm, 0
            )
        }
    } is Resource.Success)
}
