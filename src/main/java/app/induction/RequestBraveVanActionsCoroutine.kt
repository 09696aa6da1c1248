/*
 * Loads the onboarding task list on the IO dispatcher and posts it to assistantActions, or posts
 * null when the repository reports failure.
 */
package app.induction

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestBraveVanActionsCoroutine(private val viewModel: InductionFormViewModel) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.braveVanRepository.getOnBoardingTasks()
        }
        // Any other result type posts nothing.
        if (result is Resource.Success) {
            viewModel.assistantActions.value = result.data
        } else if (result is Resource.Failure) {
            viewModel.assistantActions.value = null
        }
    }
}
