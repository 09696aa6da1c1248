/*
 * Fetches ads on the IO dispatcher and publishes the result to AdsViewModel.ads back on the
 * caller's dispatcher.
 */
package app.diary.viewmodel

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdsRequestCoroutine(
    private val viewModel: AdsViewModel
) {
    suspend fun execute() {
        val result = withContext(Dispatchers.IO) {
            viewModel.adsRepository.getAds()
        }

        when (result) {
            is Resource.Success -> {
                // An ad whose id, as a string, equals the stored ads preference string is
                // published as null, the same as a failure.
                viewModel.ads.value = if (result.data.id.toString() != viewModel.adsRepository.getAdsPreferences().getString()) {
                    result.data
                } else {
                    null
                }
            }

            is Resource.Failure -> {
                viewModel.ads.value = null
            }
        }
    }
}
