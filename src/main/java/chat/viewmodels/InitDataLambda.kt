/*
 * Runs the conversations and categories loads concurrently in the given scope, then publishes one
 * outcome: sorted conversations, categories, or failure.
 */
package chat.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class InitDataLambda(
    private val viewModel: MyChatViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val conversationsActiveDeferred = scope.async {
            ConversationsActiveLambda(viewModel).invoke()
        }
        val categoryDeferred = scope.async {
            ProfessionalCategoriesLambda(viewModel).invoke()
        }
        when   {
            conversationsActiveDeferred.await() -> {
                viewModel.conversationsActiveLiveData.value = viewModel.getSortedConversations()
            }
            categoryDeferred.await() -> {
                viewModel.professionalCategoriesLiveData.value = viewModel.professionalCategoryList
            }
            else -> viewModel.failureLiveData.value = true
        }
    }
}
