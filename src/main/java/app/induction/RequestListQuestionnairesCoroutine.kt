/*
 * Loads the stored user's questionnaires on the IO dispatcher, then publishes them to
 * stateLiveData back on the caller's context, ordered by completion date in reverse. A failed load
 * publishes an empty StateQuestionnaire instead of leaving the old value.
 */
package app.induction

import app.common.result.Resource
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SelectQuestionnairesViewModel.requestListQuestionnairesCoroutine() {
    when (val result =
        withContext(Dispatchers.IO) { questionnaireRepository.getAllQuestionnaire(loginRepository.getStoredIdUser()) }
    ) {
        is Resource.Success -> {
            val stateQuestionnaire = StateQuestionnaire()
            // Sorted by completion date in reverse order
            val sortedItems = result.data.sortedWith(
                CompletedOnComparator().reversed()
            )
            stateQuestionnaire.addAll(sortedItems)
            stateLiveData.value = stateQuestionnaire
        }
        is Resource.Failure -> {
            // An empty state rather than null lets observers treat failure like an empty list.
            stateLiveData.value = StateQuestionnaire()
        }
    }
}
