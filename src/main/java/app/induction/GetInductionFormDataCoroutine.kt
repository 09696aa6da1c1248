/*
 * Fetches the induction questionnaire off the main thread and publishes it: success stores it in
 * form and formState, while failure posts null to formState.
 */
package app.induction

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetInductionFormDataCoroutine(private val viewModel: InductionFormViewModel) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.inductionQuestionnaireRepository.getInductionQuestionnaire()
        }
        // A result that is neither Success nor Failure leaves both form and formState untouched.
        if (result is Resource.Success) {
            val data = result.data
            viewModel.form = data
            viewModel.formState.value = viewModel.form
        } else if (result is Resource.Failure) {
            viewModel.formState.value = null
        }
    }
}
