/*
 * Fetches assistant progress on the IO dispatcher and posts it to progressState. Below 100
 * percent, the data is given the center name before posting. At 100 or more, the assistant is
 * disabled in preferences and null is posted. A Failure also posts null.
 */
package app.diary.viewmodel

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AssistantDataLoader(private val viewModel: YourAssistantViewModel) {

    suspend fun load() {
        val progressResource = withContext(Dispatchers.IO) {
            viewModel.assistantProgressDataRepository.getAssistantProgressData()
        }
        // Results that are neither Success nor Failure leave progressState unchanged.
        if (progressResource is Resource.Success) {
            val progressData = progressResource.data
            if (progressData.percentageProgress >= 100) {
                viewModel.braveVanPreferences.disableAssistant()
                viewModel.progressState.value = null
            } else {
                progressData.name = viewModel.centerRepository.getCenterName()
                viewModel.progressState.value = progressData
            }
        } else if (progressResource is Resource.Failure) {
            viewModel.progressState.value = null
        }
    }
}
