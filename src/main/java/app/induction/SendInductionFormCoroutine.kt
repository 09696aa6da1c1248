/*
 * Builds the induction answers from the form's pages, sends them on the IO dispatcher, and posts
 * to formSent whether the send succeeded.
 */
package app.induction

import app.common.result.Resource
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendInductionFormCoroutine(private val viewModel: InductionFormViewModel) {
    suspend operator fun invoke() {
        // form must be loaded first, because reading this lateinit property before then throws.
        val resultForm = viewModel.form
        val resultInductionForm = FormMapper.getResultInductionForm(resultForm.pages)
        val result = withContext(Dispatchers.IO) {
            viewModel.inductionQuestionnaireRepository.setInductionQuestionnaire(
                resultInductionForm
            )
        }
        // Any result other than Success posts false.
        viewModel.formSent.value = result is Resource.Success
    }
}
