/*
 * Fetches the current weight on the IO dispatcher and publishes it to
 * LastWeightViewModel.currentWeight, publishing null on failure.
 */
package app.diary.viewmodel

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LastWeightRequestCoroutine(
    private val viewModel: LastWeightViewModel
) {
    suspend fun execute() {
        when (val result = withContext(Dispatchers.IO) {
            viewModel.currentWeightRepository.getCurrentWeight()
        }) {
            is Resource.Success -> {
                viewModel.currentWeight.value = result.data
            }

            is Resource.Failure -> {
                viewModel.currentWeight.value = null
            }
        }
    }
}
