/*
 * Fetches a questionnaire's form on the IO dispatcher and publishes it through formState. In
 * modify mode it then fetches the saved answers and merges them into the form with
 * FormMapper.addAnswers. It also records the answers' id as pageIndex and marks the form
 * completed, which makes saveFormCoroutine update rather than create. A failed fetch of either the
 * form or the answers publishes null.
 */
package app.induction

import app.common.result.Resource
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun QuestionnaireViewModel.requestQuestionnaireCoroutine(
    onModify: Boolean, questionnaireViewModel: QuestionnaireViewModel, questionnaireId: Int
) {
    val result = withContext(Dispatchers.IO) {
        questionnaireViewModel.questionnaireRepository.getNormalQuestionnaire(questionnaireId)
    }
    when (result) {
        is Resource.Success -> {
            val completeForm = result.data
            if (onModify) {
                val answers = withContext(Dispatchers.IO) {
                    questionnaireViewModel.questionnaireRepository.getAnswersQuestionnaire(questionnaireId)
                }
                when (answers) {
                    is Resource.Success -> {
                        val answersNormalForm = answers.data
                        // pageIndex keeps the saved answers' id, which saveFormCoroutine later
                        // passes to updateNormalQuestionnaire.
                        questionnaireViewModel.pageIndex = answersNormalForm.id
                        val form = FormMapper.addAnswers(completeForm, answersNormalForm)
                        // onModify is true in this branch, so this always marks the merged form
                        // completed.
                        form.isCompleted = onModify
                        // The form is stored before formState is set, so a save triggered by an
                        // observer reads the merged form.
                        questionnaireViewModel.form = form
                        questionnaireViewModel.formState.value = questionnaireViewModel.form
                    }
                    is Resource.Failure -> {
                        questionnaireViewModel.formState.value = null
                    }
                }
            } else {
                questionnaireViewModel.form = completeForm
                questionnaireViewModel.formState.value = completeForm
            }
        }
        is Resource.Failure -> {
            questionnaireViewModel.formState.value = null
        }
    }
}
