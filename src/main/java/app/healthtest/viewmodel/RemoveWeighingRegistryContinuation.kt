/*
 * Deletes weighing id for the stored user on the IO dispatcher, then posts true on the model's
 * removeResultLiveData on success and false for any other result.
 */
package app.healthtest.viewmodel

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveWeighingRegistryContinuation(private val viewModel: WeigingHistoryViewModel, private val id: Int) {
    suspend operator fun invoke() {
        when (val result = withContext(Dispatchers.IO) { viewModel.healthTestRepository.removeHistoryWeight(viewModel.loginRepository.getStoredIdUser(), id) }) {
            is Resource.Success -> { viewModel.removeResultLiveData.value = true }
            else -> { viewModel.removeResultLiveData.value = false }
        }
    }
}
