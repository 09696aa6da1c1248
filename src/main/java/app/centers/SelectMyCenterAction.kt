/*
 * Loads the centers list on IO and, on success, puts it into the view model's centersLiveData.
 */
package app.centers

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectMyCenterAction(
    private val viewModel: CentersViewModel
) {
    suspend operator fun invoke() {
        val resultGetCenters =
            withContext(Dispatchers.IO) { viewModel.centersRepository.getCenters() }
        // A Failure is ignored, leaving the previous value in place.
        when (resultGetCenters) {
            is Resource.Success -> viewModel.centersLiveData.value = resultGetCenters.data
            is Resource.Failure -> {}
        }
    }
}
